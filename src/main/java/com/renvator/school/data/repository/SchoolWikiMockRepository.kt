/*
 * Serves school data without a backend. Every call first checks an environment-driven error switch
 * and returns that failure if one is set. Otherwise it reads JSON fixtures from the classpath
 * through one Moshi adapter and derives lists, favorites and pages from them, or returns built-in
 * values. Nothing is cached: the environment and the fixtures are read again on every call, so a
 * changed setting applies from the next request.
 */
package com.renvator.school.data.repository

import adapter.FixtureAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.renvator.school.data.model.SchoolDetailResponse
import com.renvator.school.data.model.SchoolFilterOption
import com.renvator.school.data.model.SchoolListFilters
import com.renvator.school.data.model.SchoolListItem
import com.renvator.school.data.model.SchoolListRequest
import com.renvator.school.data.model.SchoolListResponseData
import inject.InjectConstructor
import inject.Injectable

/**
 * Mock 版学校库仓库
 *
 * 通过环境变量切换 Mock fixture 与错误态。
 * Behavior：
 *   - 若环境变量 `SCHOOL_LIST_MOCK_ERROR` 存在，则优先返回错误：
 *       * `offline` / `10010` → [SchoolWikiError.Offline]，message 来自
 *         `SCHOOL_DETAIL_MOCK_ERROR_MSG`；
 *       * `timeout`  → [SchoolWikiError.Network]
 *       * `403`      → [SchoolWikiError.Forbidden]
 *       * `json`     → [SchoolWikiError.Decode]
 *   - 否则从 resource 里读取 fixture：列表查询用 `list-full.json` 还是
 *     `list-empty.json` 由 `SCHOOL_LIST_MOCK_FIXTURE` 决定，未设置时第一页用
 *     `list-full`，其余页用 `list-empty`。
 */
@Injectable
class SchoolWikiMockRepository(
    private val envProvider: (String) -> String?,
) : SchoolRepository {

    /**
     * This no-argument constructor reads the real process environment. The primary constructor
     * lets callers pass their own lookup lambda instead.
     */
    @InjectConstructor
    constructor() : this(envProvider = { key -> System.getenv(key) })

    private val moshi: Moshi = Moshi.Builder()
        .add(FixtureAdapterFactory())
        .build()

    /**
     * Parses a whole fixture file. loadFixture keeps only its schoolListPage.
     */
    private val fixtureAdapter: JsonAdapter<MockSchoolListFixture> =
        moshi.adapter(MockSchoolListFixture::class.java)

    override suspend fun fetchSchoolDetail(id: Long): Result<SchoolDetailResponse> {
        // Without an injected error, detail always fails with Unknown. Its raw text is not blank,
        // so userMessage shows that text.
        currentMockError()?.let { return Result.failure(it) }
        return Result.failure(
            SchoolWikiError.Unknown("mock fetchDetail 未实现")
        )
    }

    override suspend fun fetchSchoolList(): Result<List<SchoolListItem>> {
        currentMockError()?.let { return Result.failure(it) }
        // Only items whose isFavorite is exactly true are kept. A null flag counts as not
        // favorite.
        return loadFixture("list-full").map { it.list.list.filter { item -> item.isFavorite == true } }
    }

    override suspend fun searchRecommendPosts(
        query: String,
        pageToken: String?,
        pageSize: Int,
    ): Result<com.renvator.school.data.repository.SchoolRecommendPostPage> {
        // Query, pageToken and pageSize are ignored. Success is always an empty,
        // default-constructed page.
        currentMockError()?.let { return Result.failure(it) }
        return Result.success(
            com.renvator.school.data.repository.SchoolRecommendPostPage(),
        )
    }

    override suspend fun querySchools(request: SchoolListRequest): Result<SchoolListResponseData> {
        currentMockError()?.let { return Result.failure(it) }
        // When SCHOOL_LIST_MOCK_FIXTURE is unset, current 1 loads list-full and current 2 loads
        // list-empty. When it is set, every page loads that name, and a name with no matching
        // resource fails as Decode.
        val fixtureName = envProvider("SCHOOL_LIST_MOCK_FIXTURE")
            ?: if (request.current == 1) "list-full" else "list-empty"
        return loadFixture(fixtureName)
    }

    override suspend fun updateFavorite(id: Long, favorite: Boolean): Result<Unit> {
        currentMockError()?.let { return Result.failure(it) }
        // No state is kept, so later reads still show the fixture's original isFavorite values.
        return Result.success(Unit)
    }

    override suspend fun fetchFilters(): Result<SchoolListFilters> {
        currentMockError()?.let { return Result.failure(it) }
        return Result.success(createFilters())
    }

    override suspend fun fetchFavoritePage(
        offset: Long,
        limit: Long,
        keyword: String?,
    ): Result<SchoolListResponseData> {
        currentMockError()?.let { return Result.failure(it) }
        // A blank keyword such as "  " becomes null, which leaves all favorites unfiltered.
        val normalizedKeyword = keyword?.takeIf { it.isNotBlank() }
        return loadFixture("list-full").map { fixture ->
            val favoriteList = fixture.list.list.filter { it.isFavorite == true }
            // Matching is a case-insensitive substring test on nameValue.
            val filteredList = normalizedKeyword?.let { query ->
                favoriteList.filter { it.nameValue.contains(query, ignoreCase = true) }
            } ?: favoriteList
            // current and size echo offset and limit, but the list itself is not sliced. total is
            // the count of filtered items.
            fixture.copy(
                list = fixture.list.copy(
                    current = offset.toInt(),
                    size = limit.toInt(),
                    total = filteredList.size,
                    list = filteredList,
                )
            )
        }
    }

    /**
     * 根据环境变量构造当前错误；未设置或无法识别时返回 null（走 fixture 路径）。
     */
    private fun currentMockError(): SchoolWikiError? {
        // An unset variable and an unrecognized value, such as "500", both yield null, so the
        // normal fixture path runs.
        val raw = envProvider("SCHOOL_LIST_MOCK_ERROR") ?: return null
        return when (raw) {
            "timeout" -> SchoolWikiError.Network
            "403" -> SchoolWikiError.Forbidden
            "json" -> SchoolWikiError.Decode
            "offline", "10010" -> SchoolWikiError.Offline(
                // 未注入时 Offline.raw 为空串。
                raw = envProvider("SCHOOL_DETAIL_MOCK_ERROR_MSG").orEmpty(),
            )
            else -> null
        }
    }

    /**
     * Loads fixtures/school/<name>.json. A missing resource, IO or parse errors, and a null parse
     * result all end as Decode. A SchoolWikiError that is already thrown passes through unchanged.
     */
    private fun loadFixture(name: String): Result<SchoolListResponseData> {
        return runCatching {
            val path = "fixtures/school/$name.json"
            val stream = SchoolWikiMockRepository::class.java
                .classLoader
                ?.getResourceAsStream(path)
                ?: throw IllegalStateException("fixture not found: $path")
            // use closes the stream even when reading or parsing throws.
            stream.use { input ->
                val json = input.bufferedReader(Charsets.UTF_8).readText()
                val fixture = fixtureAdapter.fromJson(json) ?: throw SchoolWikiError.Decode
                SchoolListResponseData(list = fixture.schoolListPage)
            }
        }.recoverCatching { e ->
            throw if (e is SchoolWikiError) e else SchoolWikiError.Decode
        }
    }

    /**
     * Fixed filter choices. Regions are plain strings, while the other groups pair a value code
     * with a display label.
     */
    private fun createFilters(): SchoolListFilters = SchoolListFilters(
        regionOptions = listOf(
            "上海",
            "北京",
            "广州",
            "深圳",
            "杭州",
            "南京",
        ),
        stageOptions = listOf(
            SchoolFilterOption(value = "KINDERGARTEN", label = "幼儿园"),
            SchoolFilterOption(value = "PRE_G1", label = "学前预备"),
            SchoolFilterOption(value = "PRIMARY", label = "小学"),
            SchoolFilterOption(value = "JUNIOR", label = "初中"),
            SchoolFilterOption(value = "SENIOR", label = "高中"),
        ),
        tuitionOptions = listOf(
            SchoolFilterOption(value = "UNDER_10W", label = "10万以下"),
            SchoolFilterOption(value = "10_20W", label = "10-20万"),
            SchoolFilterOption(value = "20_30W", label = "20-30万"),
            SchoolFilterOption(value = "30_50W", label = "30-50万"),
            SchoolFilterOption(value = "ABOVE_50W", label = "50万以上"),
        ),
        curriculumOptions = listOf(
            SchoolFilterOption(value = "IB", label = "IB"),
            SchoolFilterOption(value = "AP", label = "AP"),
            SchoolFilterOption(value = "A_LEVEL", label = "A-Level"),
            SchoolFilterOption(value = "IGCSE", label = "IGCSE"),
            SchoolFilterOption(value = "DSE", label = "DSE"),
            SchoolFilterOption(value = "BILINGUAL", label = "双语课程"),
        ),
    )
}
