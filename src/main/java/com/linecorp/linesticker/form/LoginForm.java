/*
 * Holds an empty LoginParamsForm as request, with no getter or setter.
 */
package com.linecorp.linesticker.form;

public class LoginForm {
    private LoginParamsForm request = new LoginParamsForm();
}
