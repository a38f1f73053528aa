/*
 * Holds five untyped slots whose meaning depends on which constructor built the instance: child
 * views of a layout, a scope registry, or a resolver context. In the registry form, first maps
 * qualifier values to scope definitions, second maps scope ids to created scopes, fourth caches
 * the root scope and fifth holds the wn3. Modules go through loadModules and loadModule, which
 * save or merge each scope definition and then register its definitions in every matching live
 * scope. createRootScope must run before rootScope is read, and scopes created before the root get
 * no link to it.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.ixdedex.status.keeper.R
import com.ixdedex.status.widget.NestedScrollableHost
import java.util.HashMap
import java.util.HashSet
import org.koin.core.error.NoScopeDefFoundException
import org.koin.core.error.ScopeAlreadyCreatedException

// One holder shared by several layouts and registries; [kind] tells what the slots hold.
@Suppress("UNCHECKED_CAST")
class SplashScreenBinding {

    /**
     * Set once per constructor: 1 to 4 and 6 for the layouts, 7 for the qa1 context and 8 for the
     * registry.
     */
    @JvmField
    val kind: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fourth: Any? = null
    @JvmField
    var fifth: Any? = null

    /**
     * Registry form: both maps start empty, and fourth stays null until createRootScope runs.
     */
    constructor(_koin: wn3) {
        this.kind = 8
        this.fifth = _koin
        this.first = HashMap<String, lv2>()
        this.second = HashMap<String, jv2>()
    }

    /**
     * Reads o from the qa1 held in first, so it only works on an instance built with the qa1
     * constructor (kind 7).
     */
    public val settings: i02
        get() = (first as qa1).o

    /**
     * Acts only while fourth is null, so a second call neither throws nor replaces the root.
     */
    public fun createRootScope(): Unit {
        if (fourth as jv2? == null) {
            val scopeQualifier = lv2.d
            val scopes = second as HashMap<String, jv2>
            // Rejects a scope already stored under the root id, even though fourth is still null.
            if (scopes.containsKey("-Root-")) {
                throw ScopeAlreadyCreatedException("Scope with id '-Root-' is already created")
            }
            // The definition must already be saved under the qualifier's value, through
            // saveScopeDefinition or loadModules; otherwise NoScopeDefFoundException is thrown.
            val scopeDefinition = (first as HashMap<String, lv2>).get(scopeQualifier.value)
                ?: throw NoScopeDefFoundException("No Scope Definition found for qualifer '${scopeQualifier.value}'")
            // fourth is still null here, so the root scope gets no linked scopes.
            val scope = createScope("-Root-", scopeDefinition, null)
            scopes.put("-Root-", scope)
            fourth = scope
        }
    }

    /**
     * Builds a scope bound to the wn3 in fifth and registers every definition of its scope
     * definition in its registry b. It then links the root scope if one exists. The scope is not
     * stored in second; the caller does that, as createRootScope shows.
     */
    public fun createScope(scopeId: String, scopeDefinition: lv2, source: Any?): jv2 {
        val scope = jv2(scopeId, scopeDefinition, fifth as wn3, source)
        val root = fourth as jv2?
        val linkedScopes = if (root != null) listOf(root) else emptyList()
        val registry = scope.b
        val definitions = scope.f.c
        for (definition in definitions) {
            // Each definition is logged at DEBUG level. It is printed bare when the scope
            // definition's f.b is set, and prefixed with the scope otherwise.
            val logger = (registry.m as wn3).d as po1
            if (logger.e(ql1.DEBUG)) {
                if ((registry.n as jv2).f.b) {
                    logger.a("- $definition")
                } else {
                    logger.a("${registry.n as jv2} -> $definition")
                }
            }
            // Each definition is passed to s with false here, and likewise in updateScopes.
            registry.s(definition, false)
        }
        // Linking comes after registration; the list is empty when no root exists yet.
        scope.a.addAll(linkedScopes)
        return scope
    }

    /**
     * Every branch casts first to ConstraintLayout, so this only succeeds for the layout
     * constructors, where first is the root view.
     */
    public val rootView: ConstraintLayout
        get() = when (kind) {
            1 -> first as ConstraintLayout
            2 -> first as ConstraintLayout
            3 -> first as ConstraintLayout
            4 -> first as ConstraintLayout
            else -> first as ConstraintLayout
        }

    /**
     * Throws IllegalStateException until createRootScope has stored the root in fourth.
     */
    public val rootScope: jv2
        get() = fourth as jv2? ?: throw IllegalStateException("No root scoped initialized".toString())

    /**
     * Resolver-context form: the bk1 is kept in both third and fourth. The ib1 in fifth is built
     * from this instance only after the other slots are set.
     */
    constructor(components: qa1, typeParameterResolver: wr3, delegateForDefaultTypeQualifiers: bk1) {
        this.kind = 7
        this.first = components
        this.second = typeParameterResolver
        this.third = delegateForDefaultTypeQualifiers
        this.fourth = delegateForDefaultTypeQualifiers
        this.fifth = ib1(this, typeParameterResolver)
    }

    /**
     * Example: a definition with a new qualifier value is stored as a copy with its own HashSet,
     * so later additions to the caller's set don't reach the registry. A second definition with
     * the same value is merged into the stored copy instead.
     */
    public fun saveScopeDefinition(scopeDefinition: lv2): Unit {
        val scopeDefinitions = first as HashMap<String, lv2>
        if (scopeDefinitions.containsKey(scopeDefinition.a.value)) {
            mergeScopeDefinition(scopeDefinition)
        } else {
            val copy = lv2(scopeDefinition.a, scopeDefinition.b, HashSet())
            copy.c.addAll(scopeDefinition.c)
            scopeDefinitions[scopeDefinition.a.value] = copy
        }
    }

    /**
     * Only scopes already in second whose definition equals the given one receive its definitions.
     * Scopes created later get them through createScope.
     */
    public fun updateScopes(scopeDefinition: lv2): Unit {
        for (iteratorValue in (second as HashMap<String, jv2>).values.filter { it.f == scopeDefinition }) {
            for (iteratorValue1 in scopeDefinition.c) {
                iteratorValue.b.s(iteratorValue1, false)
            }
        }
    }

    /**
     * Works in list order, saving each definition before updating live scopes.
     */
    public fun loadScopeDefinitions(scopeDefinitions: List<lv2>): Unit {
        for (iteratorItem in scopeDefinitions) {
            saveScopeDefinition(iteratorItem)
            updateScopes(iteratorItem)
        }
    }

    public fun getDispatcher(): se3 = (first as qa1).a

    /**
     * The definition in a is saved and applied before the ones in c.
     */
    public fun loadModule(module: c02): Unit {
        val rootScopeDefinition = module.a
        saveScopeDefinition(rootScopeDefinition)
        updateScopes(rootScopeDefinition)
        loadScopeDefinitions(module.c)
    }

    /**
     * The flag b makes loading idempotent: an already marked module is only reported through the
     * logger's c. A module is marked only after loadModule returns, so one that throws stays
     * unmarked.
     */
    public fun loadModules(modules: Iterable<c02>): Unit {
        for (iteratorItem in modules) {
            if (!iteratorItem.b) {
                loadModule(iteratorItem)
                iteratorItem.b = true
            } else {
                ((fifth as wn3).d as po1).c("module '$iteratorItem' already loaded!")
            }
        }
    }

    /**
     * Adds each bean definition into the stored definition with the same qualifier value through
     * lv2.a. saveScopeDefinition checks the key before calling here, so the IllegalStateException
     * is reached only by direct calls.
     */
    public fun mergeScopeDefinition(scopeDefinition: lv2): Unit {
        val existing = (first as HashMap<String, lv2>).get(scopeDefinition.a.value)
        if (existing != null) {
            for (iteratorItem in scopeDefinition.c) {
                val beanDefinition = iteratorItem
                lv2.a(existing, beanDefinition, false, 2)
            }
        } else {
            val message = "Scope definition '$scopeDefinition' not found in ${first as HashMap<String, lv2>}"
            throw IllegalStateException(message.toString())
        }
    }

    /**
     * The layout forms keep the root view in first and the child views in the order given; this
     * one holds an included binding in fifth.
     */
    constructor(root: ConstraintLayout, imageView: ImageView, container: ConstraintLayout, textView: TextView, included: IncludedLayoutBinding) {
        this.kind = 2
        this.first = root
        this.second = imageView
        this.third = container
        this.fourth = textView
        this.fifth = included
    }

    constructor(root: ConstraintLayout, button: Button, imageView: ImageView, animationView: LottieAnimationView, container: ConstraintLayout) {
        this.kind = 6
        this.first = root
        this.second = button
        this.third = imageView
        this.fourth = animationView
        this.fifth = container
    }

    constructor(root: ConstraintLayout, frameLayout: FrameLayout, imageView: ImageView, recyclerView: RecyclerView, textView: TextView) {
        this.kind = 3
        this.first = root
        this.second = frameLayout
        this.third = imageView
        this.fourth = recyclerView
        this.fifth = textView
    }

    /**
     * Splash layout (kind 1), built by bind, where the root view is passed again as the container.
     */
    constructor(root: ConstraintLayout, logo: AppCompatImageView, progress: ProgressBar, container: ConstraintLayout, versionName: TextView) {
        this.kind = 1
        this.first = root
        this.second = logo
        this.third = progress
        this.fourth = container
        this.fifth = versionName
    }

    constructor(root: ConstraintLayout, animationView: LottieAnimationView, scrollableHost: NestedScrollableHost, container: ConstraintLayout, viewPager: ViewPager2) {
        this.kind = 4
        this.first = root
        this.second = animationView
        this.third = scrollableHost
        this.fourth = container
        this.fifth = viewPager
    }

    companion object {
        @JvmStatic
        fun bind(view: View): SplashScreenBinding {
            // id always names the view being looked up, so the exception reports the first one
            // missing. Example: if iv_logo is found but pb_progress is not, id is pb_progress and
            // the message names that resource.
            var id = R.id.iv_logo
            val logo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_logo)
            if (logo != null) {
                id = R.id.pb_progress
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_progress)
                if (progress != null) {
                    // The root view must be a ConstraintLayout, and it fills the container slot as
                    // well.
                    val root = view as ConstraintLayout
                    id = R.id.tv_version_name
                    val versionName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_version_name)
                    if (versionName != null) {
                        return SplashScreenBinding(root, logo, progress, root, versionName)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
