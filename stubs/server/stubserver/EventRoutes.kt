/*
 * Backend stand-in: events and their group chats on the activity-api host (api3 ActivityApi), and the IM user
 * signature and group chat records on the util-api host (GroupChatApi).
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Registers HTTP handlers on a Router that read and change the shared StubServer.store: events,
 * their joined users, groups, hashtags and IM signatures. Most handlers start from q.user(), and
 * any failure is thrown as Fail with a message; owned() limits ending, reopening and kicking to
 * the event's author. Publishing creates or reuses a group, adds the author to it and links it to
 * the event. joinGroup and add-groupchat-user also call ImLocalStore.serverAddMembers, so the
 * device's IM store gets the same members. Release 2 marks an ended event and 3 a withdrawn one,
 * and lists show only status 0 events.
 */
object EventRoutes {
    private val s get() = StubServer.store

    private fun event(q: Req, name: String = "aid"): Store.Event = s.events[q.param(name)] ?: throw Fail("Event not found")

    private fun owned(q: Req): Store.Event {
        val me = q.user()
        val e = event(q)
        if (e.authorId != me.id) throw Fail("Permission denied")
        return e
    }

    /** A group by id (or a topic's group by hashtag id); with create, a group chat the app made on the device is recorded. */
    private fun group(id: String, create: Boolean = false): Store.Group = s.groups[id] ?: s.hashtags[id]?.let { s.groups[it.chatRoomId] }
        ?: if (create && id.isNotEmpty() && id != "0") Store.Group(id, id).also { s.groups[id] = it } else throw Fail("Group not found")

    private fun names(body: JsonObject, key: String, field: String): List<String> =
        (body.get(key) as? JsonArray)?.mapNotNull { (it as? JsonObject)?.get(field)?.takeIf { v -> v.isJsonPrimitive }?.asString } ?: emptyList()

    private fun str(body: JsonObject, key: String) = body.get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

    private fun visible(q: Req) = s.events.values.filter { it.status == 0 && it.release != 3 }.reversed()

    private fun myList(q: Req, list: List<Store.Event>) = ok("list" to q.page(list).map { s.event(it, q.viewer) }, "count" to list.size)

    fun addActivity(r: Router) {
        r.get("/home/activity/groupList") { q ->
            val me = q.user()
            ok("groupList" to s.groups.values.filter { me.id in it.members && !it.id.startsWith("MATCHING-") }.map { s.group(it) })
        }
        r.get("/home/activity") { q ->
            q.viewer?.let { me -> val lat = q.double("lat"); val long = q.double("long"); if (lat != null && long != null && (lat != 0.0 || long != 0.0)) { me.lat = lat; me.long = long } }
            var list = visible(q).filter { it.release != 2 }
            q.param("cityId").takeIf { it.isNotEmpty() }?.let { c -> list = list.filter { str(it.body, "city") == c } }
            q.param("hashtagId").takeIf { it.isNotEmpty() }?.let { h -> list = list.filter { h in it.hashtags } }
            q.param("groupChatId").takeIf { it.isNotEmpty() }?.let { g -> list = list.filter { it.groupId == g } }
            ok("dataCount" to list.size, "activityList" to q.page(list, 20).map { s.event(it, q.viewer) })
        }
        r.get("/home/MyJoinAct") { q -> val me = q.user(); myList(q, visible(q).filter { me.id in it.joined && it.authorId != me.id }) }
        r.get("/home/MyCreateAct") { q -> val me = q.user(); myList(q, s.events.values.filter { it.authorId == me.id }.reversed()) }
        r.get("/home/activity/getInfo") { q -> ok("activity" to s.event(event(q, "id"), q.viewer)) }
        r.post("/home/activity/release") { q ->
            val me = q.user()
            val body = q.json ?: throw Fail("Invalid event")
            if (str(body, "title").isBlank()) throw Fail("Title is required")
            val e = s.events[str(body, "id")]?.also { if (it.authorId != me.id) throw Fail("Permission denied"); it.body = body }
                ?: Store.Event(s.nextId(), me.id, body).also { s.events[it.id] = it; it.joined.add(me.id) }
            e.hashtags = (names(body, "hashtag", "topicName") + names(body, "hashtags", "topicName") + names(body, "topicArr", "name"))
                .map { s.hashtag(it).id }.distinct()
            val groupId = str(body, "groupChatId")
            val id = if (groupId.isEmpty() || groupId == "0") "g" + s.nextId() else groupId
            val g = s.groups[id] ?: Store.Group(id, str(body, "groupChatName").ifEmpty { str(body, "title") }).also {
                it.eventId = e.id; it.pic = str(body, "coverImg"); s.groups[it.id] = it
            }
            g.members.add(me.id)
            e.groupId = g.id
            okMsg("Event published")
        }
        r.get("/home/petType") { _ -> ok("list" to s.petTypes.map { (id, name) -> mapOf("id" to id.toInt(), "name" to name) }) }
        r.post("/home/activity/join") { q ->
            val me = q.user()
            val e = event(q)
            val who = q.param("userId").ifEmpty { me.id }
            if (who != me.id && e.authorId != me.id) throw Fail("Permission denied")
            if (e.release == 2) throw Fail("Event has ended")
            val max = e.body.get("maxPeople")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
            if (max > 0 && e.joined.size >= max && who !in e.joined) throw Fail("Event is full")
            if (e.joined.add(who) && e.authorId != who) {
                s.notify(e.authorId, "general", "event", "${s.users[who]?.name} joined ${str(e.body, "title")}") { it.fromUserId = who; it.relatedId = e.id }
            }
            okMsg("Joined the event")
        }
        r.post("/home/exitAct") { q ->
            val me = q.user()
            val e = event(q)
            if (e.authorId == me.id) e.release = 3 else if (!e.joined.remove(me.id)) throw Fail("Not joined")
            okMsg(if (e.authorId == me.id) "Event withdrawn" else "Left the event")
        }
        r.post("/home/activity/kickActivityUsers") { q ->
            val e = owned(q)
            q.param("userId").split(',').map { it.trim() }.filter { it.isNotEmpty() && it != e.authorId }.forEach { e.joined.remove(it) }
            okMsg("Removed from the event")
        }
        r.post("/home/activity/endAct") { q -> owned(q).release = 2; okMsg("Event ended") }
        r.post("/home/activity/endActCancel") { q -> owned(q).release = 1; okMsg("Event reopened") }
        r.post("/home/activity/joinGroup") { q ->
            val me = q.user()
            val g = group(q.param("groupChatId"), create = true)
            val who = q.param("userId").ifEmpty { me.id }.split(',').map { it.trim() }.filter { s.users.containsKey(it) }
            if (who.isEmpty()) throw Fail("User not found")
            g.members.addAll(who)
            com.tencent.imsdk.ImLocalStore.get().serverAddMembers(g.id, g.name, who) // and in the IM, as the backend does
            ok()
        }
        r.post("/home/exitGroupChat") { q -> val me = q.user(); group(q.param("groupChatId")).members.remove(me.id); ok() }
        r.get("/home/activity/groupChatActList") { q ->
            val g = group(q.param("groupChatId"))
            val list = s.events.values.filter { it.groupId == g.id && it.status == 0 }.reversed()
            ok("userId" to q.viewer?.id, "name" to g.name, "countUser" to g.members.size, "countAct" to list.size,
                "actList" to list.map { mapOf("id" to it.id, "title" to str(it.body, "title"), "coverImg" to str(it.body, "coverImg")) })
        }
    }

    fun addGroupChat(r: Router) {
        r.post("/login") { q ->
            val me = q.user()
            ok("usersig" to s.imSigs.getOrPut(me.id) { "sig-" + me.id + "-" + java.util.UUID.randomUUID().toString().take(8) })
        }
        r.post("/chat/add-groupchat-user") { q ->
            val me = q.user()
            val g = group(q.param("groupChatId")).also { it.members.add(me.id) }
            com.tencent.imsdk.ImLocalStore.get().serverAddMembers(g.id, g.name, listOf(me.id)) // and in the IM, as the backend does
            ok()
        }
        r.get("/chat/groupchat_info") { q ->
            q.user()
            val g = group(q.param("groupId"), create = true)
            val type = q.param("type")
            ok("groupInfo" to g.infos.filter { type.isEmpty() || it["type"] == type }.reversed().map { it - "type" })
        }
        r.post("/chat/groupchat_info") { q ->
            val me = q.user()
            val body = q.json ?: throw Fail("Invalid body")
            val g = group(str(body, "groupId"), create = true)
            g.infos.add(linkedMapOf("type" to str(body, "type"), "group_id" to g.id, "user_id" to me.id.toInt(),
                "content" to str(body, "content"), "timestamp" to System.currentTimeMillis() / 1000))
            ok("groupInfo" to g.infos.filter { it["type"] == str(body, "type") }.reversed().map { it - "type" })
        }
    }
}
