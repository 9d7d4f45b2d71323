package com.galtatia.categoryAndMenu

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.galtatia.models.meta.Meta
import com.galtatia.models.outletStructured.SOutlet

class CategoryFragmentFactory(val sOutlet: SOutlet?,
                              val meta: Meta?,
                              private val categoryLayout : String?): FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            // CategoryFragment has constructor arguments, so it must be built here; a null layout
            // falls back to "grid-layout".
            CategoryFragment::class.java.name -> CategoryFragment(sOutlet, meta, categoryLayout ?: "grid-layout")
            else -> super.instantiate(classLoader, className)
        }
    }
}
