/*
 * Gson model of a video list reply; each row holds only its video URL.
 */
package com.example.smallfatcat.zx.bean;

import java.util.List;

/**
 * 视频列表
 */
public class VideoBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String videoUrl;

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
