package com.peltenor.unionpay.entity;

import java.io.Serializable;

/**
 * 首页选项
 */
public class Choice implements Serializable {
}
