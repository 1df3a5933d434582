package com.bratanor.hyperinutils.adapter
