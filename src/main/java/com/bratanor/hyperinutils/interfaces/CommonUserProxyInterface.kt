/*
 * Declares an empty interface with no members to implement.
 */
package com.bratanor.hyperinutils.interfaces

interface CommonUserProxyInterface {

}
