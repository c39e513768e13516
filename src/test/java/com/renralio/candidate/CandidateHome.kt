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
import com.renralio.candidateHome
import com.renralio.getAuthUser
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test helpers for the candidate's screens. */
object CandidateHome {

    val app: RenralioApp get() = ApplicationProvider.getApplicationContext()

    /** The signed-in candidate's account, read from the server and kept as the app keeps it. */
    fun cacheUser() = runBlocking { app.userRepository.save(getAuthUser()!!) }

    /** The candidate home the app's start opens for a signed-in candidate. */
    fun open(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java, app.candidateHome()).setup().get()

    fun HomeActivity.current(): Fragment {
        idle()
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** The server's config (not the bundled one) is what the app reads once it has arrived. */
    fun serverConfig() = com.renralio.Accounts.waitFor("the server's config") {
        AppInfos.info().takeIf { it.job_cat.firstOrNull()?.name == "1" }
    }

    fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Rows of a list that are laid out: title -> status (or location when there's no status). */
    fun RecyclerView.rows(): Map<String, String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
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
