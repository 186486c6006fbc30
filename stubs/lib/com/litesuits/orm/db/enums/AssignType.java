// Replacement for lite-orm, which no registry serves: how a key is assigned; only by the app itself.
package com.litesuits.orm.db.enums;

public enum AssignType {
    BY_MYSELF
}
