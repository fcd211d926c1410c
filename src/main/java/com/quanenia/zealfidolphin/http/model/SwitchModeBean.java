package com.quanenia.zealfidolphin.http.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A conversation switched to robot (robot 1) or manual mode, and by which admin.
 */
@Data
public class SwitchModeBean implements Serializable {

    private Long id;
    private Integer robot;
    private Long adminId;
    private String nickName;
}
