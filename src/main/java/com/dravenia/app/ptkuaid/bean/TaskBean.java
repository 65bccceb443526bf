/*
 * Mirrors the nested query response: result, then showapi_res_body, which holds the carrier names,
 * tracking number, update text, status and a list of track entries. Each track entry pairs a time
 * text with its description. The class has only getters and no setters or constructors, so its
 * fields are filled from outside its own code.
 */
package com.dravenia.app.ptkuaid.bean;

import java.util.List;

/**
 * 快递查询接口返回的数据
 */
public class TaskBean {

    /**
     * Nothing in this class assigns this field, so it stays null unless the response fills it in.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private ShowapiResBodyBean showapi_res_body;

        public ShowapiResBodyBean getShowapi_res_body() {
            return showapi_res_body;
        }

        public static class ShowapiResBodyBean {

            private String expTextName;
            private String expSpellName;
            private String mailNo;
            private String updateStr;
            /**
             * 4 = 已签收
             */
            private int status;
            /**
             * The track entries in the order the response gives them.
             */
            private List<DataBean> data;

            public String getExpTextName() {
                return expTextName;
            }

            public String getExpSpellName() {
                return expSpellName;
            }

            public String getMailNo() {
                return mailNo;
            }

            public String getUpdateStr() {
                return updateStr;
            }

            public int getStatus() {
                return status;
            }

            public List<DataBean> getData() {
                return data;
            }

            /**
             * One track step: the time text and the text that describes what happened at that
             * time.
             */
            public static class DataBean {

                private String time;
                private String context;

                public String getTime() {
                    return time;
                }

                public String getContext() {
                    return context;
                }
            }
        }
    }
}
