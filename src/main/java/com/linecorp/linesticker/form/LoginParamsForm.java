/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.linecorp.linesticker.form;

public class LoginParamsForm {

}
