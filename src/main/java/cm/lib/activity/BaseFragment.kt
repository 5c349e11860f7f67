/*
 * Empty open Fragment subclass that other fragments can extend.
 */
package cm.lib.activity

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()
