/*
 * Singleton factory that registers LexiconPresenterImpl as the implementation of LexiconPresenter
 * in the map inherited from FactoryBase. The map is created and filled in the init block, so
 * registration happens once, when INSTANCE is built.
 */
package com.selvaria.core

import cm.lib.core.impl.FactoryBase
import cm.lib.core.`in`.FactoryProvider
import com.selvaria.core.lexicon.LexiconPresenter
import com.selvaria.core.lexicon.LexiconPresenterImpl
import java.util.Arrays

class LexiconFactory : FactoryBase() {

    companion object {
        private val INSTANCE = LexiconFactory()

        fun getInstance(): LexiconFactory {
            return INSTANCE
        }
    }

    init {
        // The map must exist before registerFactory writes into it.
        mCMFactoryInterfaceMap = HashMap()
        registerFactory(LexiconPresenter::class.java, LexiconPresenterImpl::class.java)
    }

    // Maps an interface to its implementation classes, each with an empty instance slot
    private fun <T : FactoryProvider> registerFactory(interfaceClass: Class<T>, vararg implClasses: Class<out T>) {
        // Copies the implementation classes into a new array for the stored entry.
        val classes = Arrays.copyOf(implClasses, implClasses.size)
        // The slots line up by index with the classes array.
        val instances = arrayOfNulls<FactoryProvider>(implClasses.size)
        mCMFactoryInterfaceMap[interfaceClass] = FactoryEntry(classes, instances)
    }
}
