/*
 * Declares an interface with no members, so implementing it adds nothing.
 */
package com.bratanor.hyperinutils.helpers

interface SimpleValidatorCondition
