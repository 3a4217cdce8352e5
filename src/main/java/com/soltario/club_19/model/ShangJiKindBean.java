package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The system/business data: business categories and industries.
 */
public class ShangJiKindBean {

    @SerializedName("category")
    @Expose
    private List<CategoryBean> category;
    @SerializedName("industry")
    @Expose
    private List<IndustryBean> industry;

    /**
     *
     * @return
     * The category
     */
    public List<CategoryBean> getCategory() {
        return category;
    }

    /**
     *
     * @param category
     * The category
     */
    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    /**
     *
     * @return
     * The industry
     */
    public List<IndustryBean> getIndustry() {
        return industry;
    }

    /**
     *
     * @param industry
     * The industry
     */
    public void setIndustry(List<IndustryBean> industry) {
        this.industry = industry;
    }

    /**
     * One category.
     */
    public static class CategoryBean {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;

        /**
         *
         * @return
         * The id
         */
        public int getId() {
            return id;
        }

        /**
         *
         * @param id
         * The id
         */
        public void setId(int id) {
            this.id = id;
        }

        /**
         *
         * @return
         * The name
         */
        public String getName() {
            return name;
        }

        /**
         *
         * @param name
         * The name
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One industry.
     */
    public static class IndustryBean {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;

        /**
         *
         * @return
         * The id
         */
        public int getId() {
            return id;
        }

        /**
         *
         * @param id
         * The id
         */
        public void setId(int id) {
            this.id = id;
        }

        /**
         *
         * @return
         * The name
         */
        public String getName() {
            return name;
        }

        /**
         *
         * @param name
         * The name
         */
        public void setName(String name) {
            this.name = name;
        }
    }
}
