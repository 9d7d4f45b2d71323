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
            // CategoryFragment reads its outlet from the activity's view model, so it is built
            // without arguments.
            CategoryFragment::class.java.name -> CategoryFragment()
            else -> super.instantiate(classLoader, className)
        }
    }
}
