/*
 * Maps one constitution record: an id, a type, a count, names, descriptive texts and a list of
 * quiz questions. Both this class and QuizzesListBean implement Serializable, so the whole record
 * can be written as one object, for example into an Intent or a Bundle. That only works if the
 * list object held in quizzes_list is itself serializable. Neither class declares
 * serialVersionUID, so Java derives one from the class structure. Changing the fields therefore
 * makes instances serialized earlier fail to load.
 */
package com.evretor.luoluo.model;

import java.io.Serializable;
import java.util.List;

public class PhysiqueSearchBean implements Serializable {
    /**
     * id : 1
     * physical_type : 1
     * count : 1
     * field_id : 1
     * physical_name : 平和质
     * physical_details : 平和质是一种健康的状体
     * physical_content : 保持精神乐观，合理安排饮食，加强体育锻炼，劳动与休息结合，才能保持自和质之体质。
     * quizzes_list : [{"id":"1","physical_type":"1","num":3,"quizzes_title":"您精力充沛吗?","sex":"1","y_or_n":0},{"id":"2","physical_type":"1","num":3,"quizzes_title":"您容易疲乏吗?","sex":"1","y_or_n":0},{"id":"3","physical_type":"1","num":3,"quizzes_title":"您容易感到害怕或者受到惊吓吗?","sex":"1","y_or_n":0},{"id":"4","physical_type":"1","num":3,"quizzes_title":"您容易感到上当受骗，感到花钱买了不理想的东西吗?","sex":"2","y_or_n":0},{"id":"5","physical_type":"1","num":3,"quizzes_title":"当一看见门外的东西时，你就有点化疼吗?","sex":"2","y_or_n":0},{"id":"6","physical_type":"1","num":3,"quizzes_title":"是否把近期经历的某个委屈事件与您现在的情况加以联系，并从中发现问题?","sex":"2","y_or_n":0},{"id":"7","physical_type":"1","num":3,"quizzes_title":"当您有不顺心的事情时，是否还能做到控制冲动性?","sex":"2","y_or_n":0},{"id":"8","physical_type":"1","num":3,"quizzes_title":"是否常受到惊吓或者带着戒备的心态与人交往?","sex":"2","y_or_n":0}]
     */

    private String id;
    private String physical_type;
    /**
     * Held as a double, so an integer count in the JSON, such as 1, is read as 1.0.
     */
    private double count;
    private String field_id;
    private String physical_name;
    private String physical_details;
    private String physical_content;
    /**
     * Stays null when the response has no quizzes_list; its elements must stay Serializable for
     * the outer object to serialize.
     */
    private List<QuizzesListBean> quizzes_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhysical_type() {
        return physical_type;
    }

    public void setPhysical_type(String physical_type) {
        this.physical_type = physical_type;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public String getField_id() {
        return field_id;
    }

    public void setField_id(String field_id) {
        this.field_id = field_id;
    }

    public String getPhysical_name() {
        return physical_name;
    }

    public void setPhysical_name(String physical_name) {
        this.physical_name = physical_name;
    }

    public String getPhysical_details() {
        return physical_details;
    }

    public void setPhysical_details(String physical_details) {
        this.physical_details = physical_details;
    }

    public String getPhysical_content() {
        return physical_content;
    }

    public void setPhysical_content(String physical_content) {
        this.physical_content = physical_content;
    }

    public List<QuizzesListBean> getQuizzes_list() {
        return quizzes_list;
    }

    public void setQuizzes_list(List<QuizzesListBean> quizzes_list) {
        this.quizzes_list = quizzes_list;
    }

    /**
     * Must be Serializable because its instances are written along with the outer object's list.
     */
    public static class QuizzesListBean implements Serializable {
        /**
         * id : 1
         * physical_type : 1
         * num : 3
         * quizzes_title : 您精力充沛吗?
         * sex : 1
         * y_or_n : 0
         */
        private int num;
        /**
         * A primitive int, so it reads 0 when the field is absent; the sample questions all carry
         * 0 too.
         */
        private int y_or_n;
        private String id;
        private String physical_type;
        private String quizzes_title;
        /**
         * Not present in the sample JSON, so it stays null unless the response supplies it.
         */
        private String physical_id;
        /**
         * Kept as a String, so the sample's "1" and "2" must be compared as text, not as numbers.
         */
        private String sex;

        /**
         * Also a primitive int that defaults to 0 when absent; in the sample every question has
         * num 3.
         */
        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getY_or_n() {
            return y_or_n;
        }

        public void setY_or_n(int y_or_n) {
            this.y_or_n = y_or_n;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhysical_type() {
            return physical_type;
        }

        public void setPhysical_type(String physical_type) {
            this.physical_type = physical_type;
        }

        public String getQuizzes_title() {
            return quizzes_title;
        }

        public void setQuizzes_title(String quizzes_title) {
            this.quizzes_title = quizzes_title;
        }

        public String getPhysical_id() {
            return physical_id;
        }

        public void setPhysical_id(String physical_id) {
            this.physical_id = physical_id;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
