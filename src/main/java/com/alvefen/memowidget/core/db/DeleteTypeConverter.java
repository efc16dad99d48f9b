/*
 * Maps between stored int codes and DbMemoData.DeleteType values in both directions, through
 * static methods on a singleton that holds no state.
 */
package com.alvefen.memowidget.core.db;

import unnamed.ErrorLog;

public final class DeleteTypeConverter {
    public static final int $stable = 0;

    public static final DeleteTypeConverter INSTANCE =new DeleteTypeConverter();

    private DeleteTypeConverter() {
    }

    /**
     * Compares the code against each type's getCode in turn (not deleted, trash, permanent,
     * conflict), and the first match wins. An unknown code is logged and yields null, so callers
     * must handle null.
     */
    public static final DbMemoData.DeleteType toDeleteType(int deleteType) {
        DbMemoData.DeleteType type = DbMemoData.DeleteType.NOT_DELETED;
        if (deleteType == type.getCode()) {
            return type;
        } else {
            type = DbMemoData.DeleteType.DELETE_TO_TRASH;
            if (deleteType == type.getCode()) {
                return type;
            } else {
                type = DbMemoData.DeleteType.DELETE_TO_PERMANENT;
                if (deleteType == type.getCode()) {
                    return type;
                } else {
                    type = DbMemoData.DeleteType.DELETE_TO_CONFLICT;
                    if (deleteType == type.getCode()) {
                        return type;
                    } else {
                        ErrorLog.error("Could not recognize status");
                        return null;
                    }
                }
            }
        }
    }

    public static final int toInteger(DbMemoData.DeleteType deleteType) {
        // A null type throws NullPointerException here.
        return deleteType.getCode();
    }
}
