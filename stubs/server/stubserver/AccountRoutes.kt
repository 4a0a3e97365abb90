/*
 * Backend stand-in, api host: accounts (verification codes, register, log in, passwords, phone, email, profile),
 * users and the follow graph (api3 ApiService).
 */
package stubserver

import kotlin.random.Random

object AccountRoutes {
    private val s get() = StubServer.store

    private fun byPhone(areaCode: String, phone: String) =
        s.users.values.firstOrNull { it.phone == phone && (areaCode.isEmpty() || it.areaCode == areaCode) }

    private fun checkCode(areaCode: String, phone: String, code: String) {
        if (code.isEmpty() || s.codes["$areaCode|$phone"] != code) throw Fail("Invalid verification code")
    }

    /** UserAccount for a fresh session, plus the whole profile. */
    private fun session(u: Store.User, method: String): Map<String, Any?> {
        val token = s.login(u)
        val reply = ok(*s.profile(u, u, token).toList().toTypedArray())
        u.isFirstLogin = false
        return reply.toMutableMap().apply { put("method", method) }
    }

    private fun newUser(areaCode: String, phone: String): Store.User = Store.User(s.nextId()).also {
        it.areaCode = areaCode; it.phone = phone; it.name = "user" + it.id; s.users[it.id] = it
    }

    fun add(r: Router) {
        r.post("/verify-code") { q ->
            val areaCode = q.param("areaCode"); val phone = q.param("phone"); val type = q.param("type")
            if (phone.isEmpty()) throw Fail("Phone is required")
            val existing = byPhone(areaCode, phone)
            if (type == "register" && existing != null && existing.password.isNotEmpty()) throw Fail("Phone number already registered")
            if (type == "verify" && existing == null) throw Fail("User not found")
            // Four digits: the sign-up page takes the code in four boxes and sends it once the fourth is typed.
            val code = Random.nextInt(1000, 10000).toString()
            s.codes["$areaCode|$phone"] = code
            s.sms["$areaCode|$phone"] = "Your verification code: $code"
            // In this stub no text message is delivered: the message only goes into the store's
            // sms map, and the reply also carries the code under "debug". An SMS gateway would
            // deliver the text to the phone, and a client would then learn the code only from that
            // message.
            ok("debug" to mapOf("code" to code.toInt()))
        }
        r.post("/register") { q ->
            when (q.param("method")) {
                "facebook" -> {
                    val token = q.param("accessToken")
                    if (token.isEmpty()) throw Fail("Invalid access token")
                    if (s.users.values.any { it.facebookToken == token }) throw Fail("Account already registered")
                    val u = newUser("", "").apply { facebookToken = token; this.method = "facebook" }
                    ok("userID" to u.id)
                }
                else -> {
                    val areaCode = q.param("areaCode"); val phone = q.param("phone"); val password = q.param("password")
                    if (phone.isEmpty() || password.isEmpty()) throw Fail("Phone and password are required")
                    val existing = byPhone(areaCode, phone)
                    if (existing != null && existing.password.isNotEmpty()) throw Fail("Phone number already registered")
                    checkCode(areaCode, phone, q.param("verifyCode"))
                    val u = existing ?: newUser(areaCode, phone)
                    u.password = password
                    s.codes.remove("$areaCode|$phone")
                    ok("userID" to u.id)
                }
            }
        }
        r.post("/login") { q ->
            val method = q.param("method").ifEmpty { "normal" }
            val u = when (method) {
                "normal" -> {
                    val name = q.param("username")
                    val u = s.users.values.firstOrNull { name.isNotEmpty() && (it.phone == name || it.areaCode + it.phone == name ||
                        "+" + it.areaCode + it.phone == name || it.email.equals(name, true) || it.id == name) } ?: throw Fail("User not found")
                    if (u.password.isEmpty() || u.password != q.param("password")) throw Fail("Wrong password")
                    u
                }
                "phone" -> {
                    val u = byPhone(q.param("areaCode"), q.param("phone")) ?: throw Fail("User not found")
                    if (u.password.isEmpty() || u.password != q.param("password")) throw Fail("Wrong password")
                    u
                }
                "phone-verify" -> {
                    val areaCode = q.param("areaCode"); val phone = q.param("phone")
                    checkCode(areaCode, phone, q.param("verifyCode"))
                    s.codes.remove("$areaCode|$phone")
                    byPhone(areaCode, phone) ?: newUser(areaCode, phone)
                }
                "facebook" -> s.users.values.firstOrNull { it.facebookToken.isNotEmpty() && it.facebookToken == q.param("accessToken") }
                    ?: throw Fail("User not found")
                "wechat" -> {
                    val token = q.param("accessToken")
                    if (token.isEmpty()) throw Fail("Invalid access token")
                    s.users.values.firstOrNull { it.wechatToken == token } ?: newUser("", "").apply { wechatToken = token; this.method = "wechat" }
                }
                else -> throw Fail("Unknown login method")
            }
            session(u, method)
        }
        r.get("/logout") { q -> q.user(); s.tokens.remove(q.token); ok() }
        r.get("/add-login-log") { q -> q.user().lastOnline = Store.now(); ok() }
        r.post("/add-push-token") { q ->
            val u = q.user()
            listOf("type", "token", "canPush", "lang", "firebaseToken", "vivoToken", "jpushToken", "huaweiToken", "xiaomiToken")
                .forEach { u.pushTokens[it] = q.param(it) }
            ok()
        }
        r.post("/set-password") { q ->
            val u = q.user()
            if (q.param("password").length < 6) throw Fail("Password too short")
            u.password = q.param("password"); ok()
        }
        r.post("/forget") { q ->
            val u = byPhone(q.param("areaCode"), q.param("phone")) ?: throw Fail("User not found")
            // A new password goes out by SMS (kept in the store's outbox).
            val password = Random.nextInt(10000000, 100000000).toString()
            u.password = password
            s.sms["${u.areaCode}|${u.phone}"] = "Your new password: $password"
            ok()
        }
        r.post("/profile-password") { q ->
            val u = q.user()
            val next = q.param("newPassword")
            if (next.length < 6) throw Fail("Password too short")
            if (q.param("method") == "verifyCode") checkCode(u.areaCode, u.phone, q.param("verifyCode"))
            else if (u.password != q.param("currentPassword")) throw Fail("Wrong password")
            u.password = next; ok()
        }
        r.post("/update-phone") { q ->
            val u = q.user()
            val areaCode = q.param("areaCode"); val phone = q.param("phone")
            checkCode(areaCode, phone, q.param("verifyCode"))
            if (byPhone(areaCode, phone)?.let { it.id != u.id } == true) throw Fail("Phone number already registered")
            u.areaCode = areaCode; u.phone = phone; ok()
        }
        r.post("/update-email") { q ->
            val u = q.user()
            val email = q.param("email")
            if (!Regex("""[^@\s]+@[^@\s]+\.[^@\s]+""").matches(email)) throw Fail("Invalid email")
            if (s.users.values.any { it.id != u.id && it.email.equals(email, true) }) throw Fail("Email already used")
            u.email = email; ok()
        }
        r.get("/profile") { q -> val u = q.user(); ok(*s.profile(u, u, q.token).toList().toTypedArray()) }
        r.post("/profile") { q ->
            val u = q.user()
            q.form["name"]?.firstOrNull()?.let { if (it.isNotBlank() && it != u.name) { u.name = it; u.isDefaultName = false } }
            q.form["profilePictureToken"]?.firstOrNull()?.let { if (it.isNotEmpty()) u.profilePictureToken = it }
            q.form["bannerToken"]?.firstOrNull()?.let { u.bannerToken = it }
            q.form["about"]?.firstOrNull()?.let { u.about = it }
            q.form["districtID"]?.firstOrNull()?.let { u.districtID = it }
            q.form["gender"]?.firstOrNull()?.let { if (it.isNotEmpty()) u.gender = it }
            q.form["dateOfBirth"]?.firstOrNull()?.let { u.dateOfBirth = it }
            q.form["clothID"]?.firstOrNull()?.let { u.clothID = it }
            ok("userID" to u.id)
        }
        r.get("/user/{userID}") { q ->
            val u = s.users[q.param("userID")] ?: throw Fail("User not found")
            ok("user" to s.profile(u, q.viewer), "pet" to s.pets.values.filter { it.ownerId == u.id }.map { s.pet(it, q.viewer) })
        }
        r.get("/user/{userID}/following") { q ->
            val u = s.users[q.param("userID")] ?: throw Fail("User not found")
            val all = u.following.mapNotNull { s.users[it] }.map { s.brief(it, q.viewer) } +
                u.followingPets.mapNotNull { s.pets[it] }.map { s.petBrief(it, q.viewer) }
            ok("userID" to u.id, "followingCount" to all.size, "requestOffset" to q.int("offset", 0),
                "requestCount" to q.int("count", 10), "followers" to q.page(all))
        }
        r.get("/user/{userID}/followers") { q ->
            val u = s.users[q.param("userID")] ?: throw Fail("User not found")
            val all = s.users.values.filter { u.id in it.following }.map { s.brief(it, q.viewer) }
            ok("totalFollowerCount" to all.size, "userID" to u.id, "requestOffset" to q.int("offset", 0),
                "requestCount" to q.int("count", 20), "followers" to q.page(all, 20))
        }
        r.post("/follow/{userID}") { q ->
            val me = q.user()
            // Follow-all (RecommendVM.followUsers) sends the ids as one "id1, id2" list: each is followed.
            val ids = q.param("userID").split(",").map { it.trim() }
            if (ids.size > 1) return@post ids.mapNotNull { s.users[it] }.filter { it.id != me.id && me.following.add(it.id) }.forEach { other ->
                s.notify(other.id, "general", "follow", "${me.name} followed you") { it.fromUserId = me.id; it.relatedId = me.id } }.let { okMsg("Followed") }
            val other = s.users[q.param("userID")] ?: throw Fail("User not found")
            if (other.id == me.id) throw Fail("Cannot follow yourself")
            if (me.following.remove(other.id)) okMsg("Unfollowed")
            else {
                me.following.add(other.id)
                s.notify(other.id, "general", "follow", "${me.name} followed you") { it.fromUserId = me.id; it.relatedId = me.id }
                okMsg("Followed")
            }
        }
        r.get("/suggested-users") { q ->
            val me = q.viewer
            val postCount = q.int("postCount", 0)
            val all = s.users.values.filter { it.id != me?.id && it.method != "official" && (me == null || it.id !in me.following) }
                .sortedByDescending { s.followerCount(it) }
                .map { u -> s.brief(u, me).apply { put("posts", s.userPosts(u).filter { s.canSee(it, me) }.takeLast(postCount).reversed().map { s.postData(it, me) }) } }
            ok("requestCount" to q.int("count", 10), "requestOffset" to q.int("offset", 0), "userID" to me?.id, "followers" to q.page(all))
        }
        r.get("/get-user-district") { q ->
            val lat = q.double("lat"); val long = q.double("long")
            q.viewer?.let { if (lat != null && long != null) { it.lat = lat; it.long = long } }
            val d = s.nearestDistrict(lat, long)
            ok("userID" to q.viewer?.id, "lat" to lat, "long" to long, "districtID" to d?.id, "parentDistrictID" to d?.parentId,
                "districtName" to d?.name, "parentDistrictName" to d?.parentName)
        }
        r.get("/around-users") { q ->
            val me = q.viewer
            val lat = q.double("lat"); val long = q.double("long")
            if (me != null && lat != null && long != null) { me.lat = lat; me.long = long }
            val gender = q.param("gender").uppercase()
            val postCount = q.int("postCount", 3)
            val all = s.users.values.filter { it.id != me?.id && it.lat != null && (gender.isEmpty() || gender == "ALL" || it.gender == gender) }
                .sortedBy { Store.distanceKm(lat, long, it.lat, it.long) ?: Double.MAX_VALUE }
                .map { u -> s.brief(u, me).apply { put("posts", s.userPosts(u).filter { s.canSee(it, me) }.takeLast(postCount).reversed().map { s.postData(it, me) }) } }
            ok("userAround" to q.page(all, 20))
        }
        r.post("/feedback") { q ->
            val u = q.user()
            if (q.param("content").isBlank()) throw Fail("Content is required")
            s.feedback.add(u.id to (q.param("content") + q.list("imageTokens[]").joinToString { "\n" + s.url(it) }))
            ok()
        }
        r.post("/login-mall-appticket") { q ->
            val u = q.user()
            val ticket = s.mallTickets.getOrPut(u.id) { java.util.UUID.randomUUID().toString() }
            ok("openUserId" to u.id, "appTicket" to ticket, "expires" to 7200L, "user" to u.name)
        }
        r.post("/logout-mall-appticket") { q -> val u = q.user(); s.mallTickets.remove(u.id); ok("openUserId" to u.id, "appTicket" to "") }
    }
}
