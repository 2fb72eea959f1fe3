package com.linecorp.linesticker.jsonmodel;

/**
 * Response to a tag or comment report. Its listeners read nothing from it.
 */
public class ReportJsonModel {
}
