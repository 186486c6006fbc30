/*
 * Keys of a number pad. Each constant pairs an ActionEnum, which tells the handler what to do,
 * with a string value. For the ten digit keys that value is the digit itself, and the other keys
 * carry their own name.
 */
package com.peltenor.unionpay.widget;

/**
 * The keys of PayPasswordView's number pad: each has an action and, for digits, its value.
 */
public enum KeyboardEnum {
    zero(ActionEnum.add, "0"),
    one(ActionEnum.add, "1"),
    two(ActionEnum.add, "2"),
    three(ActionEnum.add, "3"),
    four(ActionEnum.add, "4"),
    five(ActionEnum.add, "5"),
    /**
     * The constant sex carries the digit "6".
     */
    sex(ActionEnum.add, "6"),
    seven(ActionEnum.add, "7"),
    eight(ActionEnum.add, "8"),
    nine(ActionEnum.add, "9"),
    del(ActionEnum.delete, "del"),
    longdel(ActionEnum.longClick, "longdel"),
    cancel(ActionEnum.cancel, "cancel"),
    sure(ActionEnum.sure, "sure");

    /**
     * Digit keys all share add. Each of the four control keys has an action of its own, so a
     * handler can switch on getType() and append getValue() only for add.
     */
    public enum ActionEnum {
        add, delete, longClick, cancel, sure
    }

    private ActionEnum type;
    private String value;

    KeyboardEnum(ActionEnum type, String value) {
        this.type = type;
        this.value = value;
    }

    public ActionEnum getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
