/*
 * Holds camera constants: a request code, two string keys, and the 4:3 and 16:9 aspect ratios as
 * doubles, about 1.333 and 1.778.
 */
package com.brasavel.connect.camera;

public interface CameraConstant {
    /**
     * 请求拍照码
     */
    int REQUEST_CODE = 0x1010;
    /**
     * 图片路径KEY
     */
    String PICTURE_PATH_KEY = "picture_path_key";
    /**
     * 相机参数KEY
     */
    String CAMERA_PARAM_KEY = "camera_param_key";
    /**
     * 4:3 比例
     */
    double RATIO_4_3_VALUE = 4.0 / 3;
    /**
     * 16:9 比例
     */
    double RATIO_16_9_VALUE = 16.0 / 9;
}
