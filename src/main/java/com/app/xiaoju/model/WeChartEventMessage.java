package com.app.xiaoju.model;

/**
 * EventBus event posted once a WeChat authorization code has been saved.
 */
public class WeChartEventMessage {
}
