/*
 * Drives one ad request through the parsed strategy on a main-thread handler: run posts start,
 * which reports the request, checks the mode, parses the levels, arms the total timeout and calls
 * next. next hands entries to their providers through request, whose answers are posted back to
 * onEntryLoaded or onEntryFailed. Those either continue with next or, in parallel mode, wait in
 * settleLevel until the level's pending set is empty. succeed and fail both set finished and clear
 * the handler's queue; later answers are then dropped or released. Nothing resets finished or the
 * indices, so one instance serves one run.
 */
package com.zennora.ad.core.strategy

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.zennora.ad.core.SDKAlias
import com.zennora.ad.core.TogetherAd
import com.zennora.ad.core.WifiNestAd
import com.zennora.ad.core.config.AdParams
import com.zennora.ad.core.config.EventParams
import com.zennora.ad.core.const_.WifiNestConst
import com.zennora.ad.core.data.NestAdData
import com.zennora.ad.core.utils.WifiLog
import org.json.JSONArray
import java.util.Random
import java.util.UUID

/**
 * Runs one mediation request over the strategy of its AdParams. The levels run in ascending
 * order. Mode 1 tries the entries one after the other, a level's entries in an order drawn by
 * their ratios; mode 2 requests a level's entries together and keeps the loaded ad with the
 * highest cost at or above the level's ecpm. The first loaded ad ends the run; when every entry
 * has failed, or the total timeout passes first, the run fails. Ads that arrive after the end
 * are released through onNestAdUnLoad. Every callback comes on the main thread.
 */
class NestStrategy(
    private val activity: Activity,
    private val adParams: AdParams,
    private val scene: LoadScene,
    private val callback: Callback
) {
    /**
     * At most one of onLoaded and onFailed is called per run, because succeed and fail are reached
     * only while finished is false, and both set it.
     */
    interface Callback {
        fun onStart()
        fun onLoaded(providerType: String, adList: MutableList<NestAdData>)
        fun onFailed(errorCode: String, message: String)
    }

    companion object {
        const val MODE_SERIAL = 1
        const val MODE_PARALLEL = 2

        /**
         * These codes go to onFailed and onto the failure events. ERROR_STRATEGY_NULL covers both
         * a missing JSON and a JSON array with no levels.
         */
        const val ERROR_STRATEGY_NULL = "10001"
        const val ERROR_MODE = "10002"
        const val ERROR_PARSE_DATA = "10003"
        const val ERROR_PARSE_RATIOS = "10004"
        const val ERROR_NO_FILL = "10005"
        const val ERROR_TIMEOUT = "10006"

        /**
         * One generator is shared by the ratio draws of every parse.
         */
        private val random = Random()

        /**
         * Parses the strategy JSON into its entries, grouped by level in ascending order. Throws
         * StrategyException with the code of the first problem found.
         */
        @JvmStatic
        fun parse(strategyJson: String?, adParams: AdParams, nestSid: String): List<List<NestAdData>> {
            // A null or empty string fails before any JSON parsing.
            if (strategyJson.isNullOrEmpty()) {
                throw StrategyException(ERROR_STRATEGY_NULL, "strategy is null")
            }
            val levels = ArrayList<Pair<Int, List<NestAdData>>>()
            try {
                val array = JSONArray(strategyJson)
                for (i in 0 until array.length()) {
                    val levelJson = array.getJSONObject(i)
                    val level = levelJson.getInt("level")
                    val ecpm = levelJson.optDouble("ecpm", 0.0)
                    val entries = levelJson.getJSONArray("adStrategy")
                    val ratios = levelJson.optJSONArray("ratios")
                    // Every entry needs a ratio at the same index. A missing ratios array, or one
                    // of another length, fails the whole parse and not just this level.
                    if (ratios == null || ratios.length() != entries.length()) {
                        throw StrategyException(ERROR_PARSE_RATIOS, "strategy parse ratios error at level $level")
                    }
                    val weighted = ArrayList<Pair<Int, NestAdData>>()
                    for (j in 0 until entries.length()) {
                        val entry = entries.getJSONObject(j)
                        val data = NestAdData()
                        val src = entry.getString("src")
                        // A src that SDKAlias does not know is kept as the provider type itself.
                        // request then finds no provider for it and counts the entry as failed.
                        data.adProviderType = SDKAlias.fromSrc(src)?.type ?: src
                        data.adCode = entry.getString("di")
                        data.adLevelName = src
                        data.adLevel = level
                        data.ecpm = ecpm
                        data.adType = entry.optInt("adType", 0)
                        data.renderStyle = entry.optInt("renderStyle", WifiNestConst.OtherConst.KEY_RENDER_STYLE_NATIVE)
                        data.adxType = adParams.adxType
                        data.adMode = adParams.adModel
                        data.nestSid = nestSid
                        data.adParams = adParams
                        // optInt gives -1 for a missing or non-numeric ratio, so those fail here
                        // along with negative ones. A zero ratio is allowed; orderByRatio places
                        // such an entry after all positive ones.
                        val ratio = ratios.optInt(j, -1)
                        if (ratio < 0) {
                            throw StrategyException(ERROR_PARSE_RATIOS, "strategy parse ratios error at level $level")
                        }
                        weighted.add(Pair(ratio, data))
                    }
                    levels.add(Pair(level, orderByRatio(weighted)))
                }
            } catch (e: StrategyException) {
                throw e
            } catch (e: Exception) {
                throw StrategyException(ERROR_PARSE_DATA, "strategy parse data error: $e")
            }
            if (levels.isEmpty()) {
                throw StrategyException(ERROR_STRATEGY_NULL, "strategy is empty")
            }
            // sortBy is stable, so two groups with the same level number keep their JSON order and
            // stay separate groups.
            levels.sortBy { it.first }
            return levels.map { it.second }
        }

        /** Draws the entries one by one, each with a chance in proportion to its ratio. */
        private fun orderByRatio(weighted: MutableList<Pair<Int, NestAdData>>): List<NestAdData> {
            // The draw works on a copy and removes each drawn entry, so every entry appears
            // exactly once in the result.
            val left = ArrayList(weighted)
            val ordered = ArrayList<NestAdData>()
            while (left.isNotEmpty()) {
                val total = left.sumOf { it.first }
                var index = 0
                if (total > 0) {
                    // With ratios [1, 3] the total is 4 and draw falls in 0..3. A draw of 0 stops
                    // at index 0; a draw of 1..3 subtracts 1 and stops at index 1, so the second
                    // entry goes first three times in four. A zero-ratio entry is always stepped
                    // over while a positive one remains. When all remaining ratios are 0, index 0
                    // keeps the JSON order.
                    var draw = random.nextInt(total)
                    while (draw >= left[index].first) {
                        draw -= left[index].first
                        index++
                    }
                }
                ordered.add(left.removeAt(index).second)
            }
            return ordered
        }
    }

    class StrategyException(val code: String, message: String) : Exception(message)

    /**
     * Every state change below runs on this main-looper handler, so the fields need no locking.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * This id is stamped on each parsed entry and on every reported event, which ties one run's
     * events together.
     */
    private val nestSid = UUID.randomUUID().toString()
    private var levels: List<List<NestAdData>> = emptyList()
    private var levelIndex = 0
    private var entryIndex = 0
    private var finished = false
    /**
     * pending holds the current parallel level's requested entries that have not yet answered. It
     * is matched by the entry objects captured in request.
     */
    private val pending = HashSet<NestAdData>()
    private val loaded = ArrayList<NestAdData>()
    /**
     * This holds the message of the most recent entry failure, prefixed with its src. It becomes
     * the no-fill message; "no fill" remains only if no entry ever failed.
     */
    private var lastError = "no fill"

    fun run() {
        // Posting means onStart reaches the callback only after run has returned, even when run is
        // called on the main thread.
        handler.post { start() }
    }

    private fun start() {
        callback.onStart()
        report(WifiNestConst.EventKey.NEST_SDK_AD_REQ, null)
        report(WifiNestConst.EventKey.NEST_AD_PARSE_STRATEGY, null)
        // The mode is checked before parsing, so an unsupported mode fails with ERROR_MODE even
        // when the JSON is also bad.
        if (adParams.adModel != MODE_SERIAL && adParams.adModel != MODE_PARALLEL) {
            fail(ERROR_MODE, "strategy mode ${adParams.adModel} unsupported", WifiNestConst.EventKey.NEST_AD_PARSE_STRATEGY_FAIL)
            return
        }
        try {
            levels = parse(adParams.strategyJson, adParams, nestSid)
        } catch (e: StrategyException) {
            fail(e.code, e.message ?: "", WifiNestConst.EventKey.NEST_AD_PARSE_STRATEGY_FAIL)
            return
        }
        report(WifiNestConst.EventKey.NEST_AD_PARSE_STRATEGY_SUCCESS, null)
        // A totalTimeout of 0 or less arms no timer.
        if (adParams.totalTimeout > 0) {
            handler.postDelayed({
                // succeed and fail clear this callback and fail ignores repeats, so the check only
                // skips the timer after the run has ended.
                if (!finished) {
                    WifiLog.d("NestStrategy timeout after ${adParams.totalTimeout} ms")
                    fail(ERROR_TIMEOUT, "strategy timeout", WifiNestConst.EventKey.NEST_SDK_AD_NORESP)
                }
            }, adParams.totalTimeout.toLong())
        }
        next()
    }

    /** Starts the next entry (serial) or the next level (parallel), or fails when none is left. */
    private fun next() {
        if (finished) return
        // Every level is used up, so the run ends with ERROR_NO_FILL and the last entry's error.
        if (levelIndex >= levels.size) {
            fail(ERROR_NO_FILL, lastError, WifiNestConst.EventKey.NEST_SDK_AD_NORESP)
            return
        }
        val level = levels[levelIndex]
        if (adParams.adModel == MODE_SERIAL) {
            if (entryIndex >= level.size) {
                // In serial mode, an exhausted or empty level moves on to the next one with
                // entryIndex reset.
                levelIndex++
                entryIndex = 0
                next()
                return
            }
            // entryIndex advances before the request, so a failure continues with the following
            // entry of the same level.
            request(level[entryIndex++].copyRequest())
        } else {
            // In parallel mode the level index moves on at once, so the next call to next starts
            // the following level. pending is filled before any request, so no answer can settle
            // the level early.
            levelIndex++
            loaded.clear()
            val entries = level.map { it.copyRequest() }
            pending.addAll(entries)
            for (entry in entries) {
                request(entry)
            }
        }
    }

    private fun request(entry: NestAdData) {
        val provider = TogetherAd.getProvider(entry.adProviderType)
        if (provider == null) {
            // A failure is posted rather than handled inline, whether it comes from a missing
            // provider, a throwing getCorrectAd or the listener. So next is never reentered from
            // inside request, and in parallel mode every entry is requested before any answer is
            // processed.
            handler.post { onEntryFailed(entry, "no provider for ${entry.adLevelName}", -1) }
            return
        }
        WifiLog.d("NestStrategy request $entry scene = $scene")
        try {
            provider.getCorrectAd(activity, entry, object : IStrategyListener {
                override fun onStart(nestAdData: NestAdData) {
                    WifiLog.d("NestStrategy entry start $nestAdData")
                }

                override fun onAdLoaded(adList: MutableList<NestAdData>) {
                    // The captured entry, not the object the provider passes, is handed on, so
                    // pending.remove matches what next added.
                    handler.post { onEntryLoaded(entry, adList) }
                }

                override fun onAdFailed(nestAdData: NestAdData, message: String, code: Int) {
                    handler.post { onEntryFailed(entry, message, code) }
                }
            }, scene)
        } catch (e: Exception) {
            handler.post { onEntryFailed(entry, e.toString(), -1) }
        }
    }

    private fun onEntryLoaded(entry: NestAdData, adList: MutableList<NestAdData>) {
        // After the run has ended, a non-empty list is released. An empty list counts as a failure
        // of the entry, and onEntryFailed then returns at once if the run has ended.
        if (finished || adList.isEmpty()) {
            if (adList.isEmpty()) onEntryFailed(entry, "empty ad list", -1) else release(adList)
            return
        }
        if (adParams.adModel == MODE_SERIAL) {
            // Serial mode takes the first loaded list as it is, with no check against the level's
            // ecpm.
            succeed(entry.adProviderType, adList)
        } else {
            // An answer whose entry is no longer pending is ignored.
            if (!pending.remove(entry)) return
            loaded.addAll(adList)
            settleLevel()
        }
    }

    private fun onEntryFailed(entry: NestAdData, message: String, code: Int) {
        if (finished) return
        WifiLog.d("NestStrategy entry failed $entry code = $code message = $message")
        lastError = "${entry.adLevelName}: $message"
        if (adParams.adModel == MODE_SERIAL) {
            next()
        } else {
            if (!pending.remove(entry)) return
            settleLevel()
        }
    }

    /** In parallel mode, once every entry of the level has answered, picks the winner or moves on. */
    private fun settleLevel() {
        if (pending.isNotEmpty()) return
        // With a level ecpm of 5.0 and loaded costs 4.0 and 6.0, only 6.0 qualifies and wins, and
        // 4.0 is released. If no cost reaches the ecpm, every loaded ad is released and the next
        // level starts.
        val candidates = loaded.filter { it.adCost >= it.ecpm }
        val winner = candidates.maxByOrNull { it.adCost }
        if (winner == null) {
            release(loaded)
            loaded.clear()
            next()
            return
        }
        // The comparison is by identity, so only the winning object itself is kept.
        release(loaded.filter { it !== winner })
        loaded.clear()
        succeed(winner.adProviderType, mutableListOf(winner))
    }

    private fun succeed(providerType: String, adList: MutableList<NestAdData>) {
        // finished is set before any callback so that later answers are released. Clearing the
        // queue cancels the timeout and any answers still posted.
        finished = true
        handler.removeCallbacksAndMessages(null)
        // The provider and the response event see only the first ad. In parallel mode the list
        // holds just the winner.
        TogetherAd.getProvider(providerType)?.onNestAdLoad(adList[0])
        report(WifiNestConst.EventKey.NEST_SDK_AD_RESP, adList[0])
        callback.onLoaded(providerType, adList)
    }

    private fun fail(code: String, message: String, event: String) {
        if (finished) return
        finished = true
        handler.removeCallbacksAndMessages(null)
        val builder = EventParams.Builder().setNestSid(nestSid).setErrorCode(code)
            .setNestType(adParams.nestType ?: "")
        WifiNestAd.reporter.onEvent(event, builder.build())
        // NEST_SDK_AD_NORESP is reported once: either as the given event or after it.
        if (event != WifiNestConst.EventKey.NEST_SDK_AD_NORESP) {
            WifiNestAd.reporter.onEvent(WifiNestConst.EventKey.NEST_SDK_AD_NORESP, builder.build())
        }
        callback.onFailed(code, message)
    }

    private fun release(ads: List<NestAdData>) {
        for (ad in ads) {
            // An ad whose provider type is unknown to TogetherAd is skipped.
            TogetherAd.getProvider(ad.adProviderType)?.onNestAdUnLoad(ad)
        }
    }

    private fun report(event: String, ad: NestAdData?) {
        val builder = EventParams.Builder().setNestSid(nestSid)
            .setNestType(adParams.nestType ?: "")
            .setAdMode(adParams.adModel.toString())
        if (ad != null) {
            builder.setDspName(ad.dspName).setSdkFrom(ad.sdkFrom).setSrcId(ad.adCode)
                .setMediaId(ad.appId).setRenderStyle(ad.renderStyle)
        }
        WifiNestAd.reporter.onEvent(event, builder.build())
    }
}
