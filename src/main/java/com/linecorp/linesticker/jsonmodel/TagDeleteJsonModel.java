package com.linecorp.linesticker.jsonmodel;

/**
 * Response to a tag delete. Its listener reads nothing from it.
 */
public class TagDeleteJsonModel {
}
