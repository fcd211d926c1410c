/*
 * Lombok @Data model of a user's profile fields plus the companies the user belongs to, each a
 * nested CompanyBean entry.
 */
package com.quanenia.zealfidolphin.http.model;

import com.quanenia.zealfidolphin.http.model.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class UserInfo extends BaseEntity {

    private Long id;
    private String name;
    private String description;
    private String avatar;
    private List<CompanyBean> companyList;
    /**
     * Defaults to an empty string rather than null when never set.
     */
    private String nickName = "";
    private String realName;//根据认证状态返回相应的真实姓名

    /**
     * Static and Serializable, so entries exist and serialize without an outer UserInfo instance.
     */
    @Data
    public static final class CompanyBean implements Serializable {
        /**
         * companyId : 14
         * permissionName : 普通成员
         * permission : 2
         * companyName : 普通券商
         */

        private Long companyId;
        private String permissionName;
        private Integer permission;
        private String companyName;
    }
}
