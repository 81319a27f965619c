/*
 * Checks the generated data-binding mapper in three ways. Layouts inflate as their own binding
 * classes, and a root tagged for another layout is refused. Its lookup tables answer known keys
 * and give 0 or null for unknown ones.
 */
package bramerex.ru.fitnesskit

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import bramerex.ru.fitnesskit.databinding.CityItemBindingImpl
import bramerex.ru.fitnesskit.databinding.TrainingsBlockItemBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val mapper = DataBinderMapperImpl()

    @Test
    fun inflatesEachLayoutAsItsBinding() {
        val inflater = LayoutInflater.from(context)
        assertTrue(DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.city_item, null, false) is CityItemBindingImpl)
        assertTrue(DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.trainings_block_item, null, false) is TrainingsBlockItemBindingImpl)
    }

    @Test(expected = IllegalArgumentException::class)
    fun rootOfAnotherLayoutIsRefused() {
        // The tag names trainings_block_item while city_item is asked for, so the mapper throws.
        val root = FrameLayout(context).apply { tag = "layout/trainings_block_item_0" }
        mapper.getDataBinder(null, root, R.layout.city_item)
    }

    @Test
    fun answersFromItsTables() {
        assertEquals(R.layout.component_header_item2, mapper.getLayoutId("layout/component_header_item2_0"))
        // Unknown and null tags both map to 0 rather than throwing.
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"))
        assertEquals(0, mapper.getLayoutId(null))
        assertEquals("item", mapper.convertBrIdToString(BR.item))
        assertEquals("user", mapper.convertBrIdToString(BR.user))
        // An id absent from the BR table gives null.
        assertNull(mapper.convertBrIdToString(12))
        // A string resource id is no layout, so no binder is made, even for a plain view.
        assertNull(mapper.getDataBinder(null, FrameLayout(context), R.string.app_name))
    }
}
