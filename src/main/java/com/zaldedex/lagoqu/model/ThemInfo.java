/*
 * Holds a class list answer: an int code and, under datas, a list of ClassListEntity entries, each
 * with a gc_id, gc_name, image and gc_description. It carries no page_total field.
 */
package com.zaldedex.lagoqu.model;

import java.util.List;

public class ThemInfo {

    private int code;
    private DatasEntity datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DatasEntity getDatas() {
        return datas;
    }

    public void setDatas(DatasEntity datas) {
        this.datas = datas;
    }

    public static class DatasEntity {
        /**
         * class_list is null until set, and getClass_list returns the stored reference rather than
         * a copy.
         */
        private List<ClassListEntity> class_list;

        public List<ClassListEntity> getClass_list() {
            return class_list;
        }

        public void setClass_list(List<ClassListEntity> class_list) {
            this.class_list = class_list;
        }

        public static class ClassListEntity {
            private String gc_id;
            private String gc_name;
            /**
             * image is a plain String with no check of its form; a caller gets back exactly what
             * was set.
             */
            private String image;
            private String gc_description;

            public String getGc_id() {
                return gc_id;
            }

            public void setGc_id(String gc_id) {
                this.gc_id = gc_id;
            }

            public String getGc_name() {
                return gc_name;
            }

            public void setGc_name(String gc_name) {
                this.gc_name = gc_name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getGc_description() {
                return gc_description;
            }

            public void setGc_description(String gc_description) {
                this.gc_description = gc_description;
            }
        }
    }
}
