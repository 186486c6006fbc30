/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.peltenor.unionpay.data.bankListModel;

public class BankInfo {
}
