/*
 * Declares an activity with no members, so it behaves exactly as BaseActivity does.
 */
package com.example.smallfatcat.lt.ui.act

import com.example.smallfatcat.lt.base.BaseActivity

class OuthenticationInfo :BaseActivity()
