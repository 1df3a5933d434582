/*
 * Marks intranet users and adds nothing beyond the shared user contract.
 */
package com.bratanor.user.interfaces

interface IntranetUserI : CommonUserI
