/*
 * Nests a task's detail in one DetailBean. The price and high_ strings describe the task,
 * procedure lists its steps, each a text with its own image URLs, and screenshot holds the sample
 * images that TaskUploadAdapter shows.
 */
package com.app.xiaoju.model;

import java.util.List;

/**
 * Task detail with its steps and the sample screenshots.
 */
public class TaskDetailModel {
    /**
     * Everything is under this one object, so callers go through getDetail() first, which returns
     * null if the answer had no detail.
     */
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String price;
        private String high_name;
        private String high_detail;
        private String high_icon;
        private String high_url;
        private List<ProcedureBean> procedure;
        private List<ScreenshotBean> screenshot;

        public String getPrice() {
            return price;
        }

        public String getHigh_name() {
            return high_name;
        }

        public String getHigh_detail() {
            return high_detail;
        }

        public String getHigh_icon() {
            return high_icon;
        }

        public String getHigh_url() {
            return high_url;
        }

        public List<ProcedureBean> getProcedure() {
            return procedure;
        }

        public List<ScreenshotBean> getScreenshot() {
            return screenshot;
        }

        public static class ProcedureBean {
            private String content;
            /**
             * One step can carry several image URLs, kept as plain strings.
             */
            private List<String> img;

            public String getContent() {
                return content;
            }

            public List<String> getImg() {
                return img;
            }
        }

        public static class ScreenshotBean {
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
