package com.garrilix.common.constant

/** The requests of a withdrawal; a failure's code is its ordinal. */
enum class ModelRequestType {
    /**
     * Codes are ordinals, so reordering or inserting an entry changes every code after it.
     */
    NEW_YI_DUN_VERIFY_MODEL,
    NEW_USER_AUTH_MODEL,
    NEW_YI_DUN_VERIFY_ERROR_MODEL,
    NEW_TI_XIAN_MODEL
}
