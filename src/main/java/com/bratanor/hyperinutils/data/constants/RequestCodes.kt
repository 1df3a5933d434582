/*
 * Two distinct compile-time integer request codes, declared at top level.
 */
package com.bratanor.hyperinutils.data.constants

const val TERMS_NOT_APPROVED_REQUEST_CODE = 3001
const val LOYALTY_REGISTER_NEW_PIN_CODE = 3002
