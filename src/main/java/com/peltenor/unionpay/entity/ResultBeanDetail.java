/*
 * Declares an empty class with no fields or methods.
 */
package com.peltenor.unionpay.entity;

public class ResultBeanDetail {
}
