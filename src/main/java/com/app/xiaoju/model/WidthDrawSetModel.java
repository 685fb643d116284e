package com.app.xiaoju.model;

/**
 * Server answer whose content no caller reads.
 */
public class WidthDrawSetModel {
}
