package com.renralio.candidate

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.renralio.AppInfos
import com.renralio.R
import com.renralio.RenralioApp
import android.content.Intent
import com.renralio.LauncherActivity
import com.renralio.TestBackend
import org.junit.Assert.assertEquals
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test helpers for the candidate's screens. */
object CandidateHome {

    val app: RenralioApp get() = ApplicationProvider.getApplicationContext()

    /** The candidate home that the app's start (LauncherActivity) opens for the signed-in candidate. */
    fun open(): HomeActivity {
        TestBackend.server.setVersion(1)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val home = com.renralio.Accounts.waitFor("the launcher to route") { shadowOf(launcher).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        return Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
    }

    fun HomeActivity.current(): Fragment {
        idle()
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** The sheet the home's navigation shows over the current screen. */
    inline fun <reified T : Fragment> HomeActivity.sheet(): T {
        idle()
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    fun RecyclerView.layOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
    }

    /**
     * The server's config, as the app's start loads it for a signed-in user (the test's app was
     * started before the test signed in, with only the bundled config).
     */
    fun serverConfig() {
        AppInfos.load(app)
        com.renralio.Accounts.waitFor("the server's config") { AppInfos.info().takeIf { it.job_cat.firstOrNull()?.name == "1" } }
    }

    fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Rows of a list that are laid out: title -> status (or location when there's no status). */
    fun RecyclerView.rows(): Map<String, String> {
        layOut()
        return (0 until childCount).map { getChildAt(it) }.mapNotNull { row ->
            val title = row.findViewById<TextView>(R.id.offer_title) ?: return@mapNotNull null
            val status = row.findViewById<TextView>(R.id.offer_status)
            title.text.toString() to (if (status.visibility == View.VISIBLE) status.text else row.findViewById<TextView>(R.id.offer_location).text).toString()
        }.toMap()
    }

    /** The adapter of the given type inside a list's (concat) adapter. */
    inline fun <reified T : RecyclerView.Adapter<*>> RecyclerView.adapterOf(): T {
        val all = (adapter as? ConcatAdapter)?.adapters ?: listOf(adapter)
        return all.flatMap { (it as? ConcatAdapter)?.adapters ?: listOf(it) }.filterIsInstance<T>().first()
    }

    /** What a pull-down on the list does. */
    fun SwipeRefreshLayout.pull() {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        isRefreshing = true
        (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}
