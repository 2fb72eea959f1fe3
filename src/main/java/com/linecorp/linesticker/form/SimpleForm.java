package com.linecorp.linesticker.form;

/**
 * 기본 Request 객체
 */
public class SimpleForm {
}
