package com.bratanor.hyperinutils.fragment

/**
 * The membership's read-more page: a web page built by WebFragment.Builder.
 */
class ReadMoreFragment : WebFragment()
