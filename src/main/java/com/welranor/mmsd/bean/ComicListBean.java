package com.welranor.mmsd.bean;

/**
 * 首页精选列表
 */
public class ComicListBean extends BaseBean {
}
