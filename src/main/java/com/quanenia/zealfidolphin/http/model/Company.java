/*
 * Lombok-generated data holder for a company and the colleagues who joined it. Colleague is a
 * static nested class, so it serializes without an outer Company instance.
 */
package com.quanenia.zealfidolphin.http.model;

import com.quanenia.zealfidolphin.http.model.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Company extends BaseEntity {

    /**
     * 公司Id
     */
    private Long companyId;

    /**
     * 公司名称
     */
    private String companyName;

    /**
     * 管理员数
     */
    private Long adminNum;

    /**
     * 加入的同事列表
     */
    private List<Colleague> joinAdminList;


    @Data
    public static final class Colleague implements Serializable {

        /**
         * 同事id
         */
        private Long adminId;

        /**
         * 同事头像
         */
        private String avatar;

        /**
         * 同事昵称
         */
        private String nickName;

        /**
         * 同事等级
         */
        private Integer permission;

        private String permissionName;
        /**
         * 同事加入状态
         */
        private Integer joinStatus;
        /**
         * 同事在线状态
         */
        private Integer onlineStatus;
        /**
         * For a boolean named isSelect, Lombok generates isSelect() and setSelect(). Being
         * primitive, it defaults to false, unlike the boxed fields, which default to null.
         */
        private boolean isSelect;

        private Long companyId;
    }
}
