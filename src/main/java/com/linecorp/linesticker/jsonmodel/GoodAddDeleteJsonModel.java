package com.linecorp.linesticker.jsonmodel;

/**
 * Response to a like or unlike. Its listeners read nothing from it.
 */
public class GoodAddDeleteJsonModel {
}
