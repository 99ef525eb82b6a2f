/*
 * Empty serializable type with no fields or behaviour of its own.
 */
package com.netease.nim.uikit.bean;

import java.io.Serializable;

public class DataBean implements Serializable {
}
