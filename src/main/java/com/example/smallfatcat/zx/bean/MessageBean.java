/*
 * Gson model of a content list reply: a rows array with one entry per article. RowsBean is shared
 * with NewsListBean, NewsAllAdapter and DetailsActivity's detail reply, so a field change here
 * affects all of them.
 */
package com.example.smallfatcat.zx.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 内容列表
 */
public class MessageBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int id;
        private String imageUrl;
        private String sort;
        /**
         * "abstract" is a Java keyword, so the JSON key is mapped onto abstractX; DetailsActivity
         * shows it as the title.
         */
        @SerializedName("abstract")
        private String abstractX;
        private String createTime;
        private String source;
        /**
         * Read count; DetailsActivity shows 157 as "157阅读量".
         */
        private int hitTotal;
        private int score;

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSort() {
            return sort;
        }

        public String getAbstractX() {
            return abstractX;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSource() {
            return source;
        }

        public int getHitTotal() {
            return hitTotal;
        }

        public int getScore() {
            return score;
        }
    }
}
