/*
 * Backend stand-in, api host: posts and feeds, likes, comments, hide/report/delete, media upload (multipart,
 * served back under owoh.url.static), albums, hashtags/topics, search, articles (api3 PostApi, SearchApi,
 * HashtagApi, HashtagImageApi, ImageUploadApi, SubscriptionApi).
 */
package stubserver

import java.awt.Color

object PostRoutes {
    private val s get() = StubServer.store
    private val tagPattern = Regex("""#([\p{L}\p{N}_]+)""")

    private fun post(q: Req, name: String = "postID"): Store.Post =
        s.posts[q.param(name)]?.takeIf { s.canSee(it, q.viewer) } ?: throw Fail("Post not found")

    private fun own(q: Req): Store.Post {
        val me = q.user()
        val p = post(q)
        if (p.userId != me.id) throw Fail("Permission denied")
        return p
    }

    private fun newestFirst(list: Collection<Store.Post>) = list.sortedByDescending { it.id.toInt() }

    /** FeedResponse for a page of posts. */
    private fun feed(q: Req, list: List<Store.Post>, count: Int = 10): Map<String, Any?> {
        val page = q.page(list, count)
        return ok("posts" to page.map { s.feedItem(it, q.viewer) }, "lastPostTime" to (page.lastOrNull()?.created ?: ""),
            "stickerUpdateTime" to s.stickerUpdateTime)
    }

    private fun images(q: Req, list: List<Store.Post>): List<Map<String, Any?>> {
        val kind = q.param("mediaType")
        return q.page(list.flatMap { it.media }.mapNotNull { s.media[it] }.filter { kind.isEmpty() || kind == "all" || it.kind == kind }, 20).map { s.image(it) }
    }

    private fun toggle(set: MutableSet<String>, id: String, action: String): Boolean = when (action) {
        "like" -> set.add(id).let { true }
        "unlike" -> set.remove(id).let { false }
        else -> if (set.remove(id)) false else set.add(id)
    }

    fun add(r: Router) {
        r.get("/feed") { q ->
            val me = q.viewer
            val lat = q.double("lat"); val long = q.double("long")
            if (me != null && lat != null && long != null && (lat != 0.0 || long != 0.0)) { me.lat = lat; me.long = long }
            var list = newestFirst(s.posts.values.filter { s.canSee(it, me) && it.type != "article" })
            when (q.param("filter")) {
                "follow-only" -> list = list.filter { me != null && (it.userId == me.id || it.userId in me.following || it.petId in me.followingPets) }
                "nearby" -> list = list.sortedBy { p -> Store.distanceKm(lat, long, p.lat ?: s.users[p.userId]?.lat, p.long ?: s.users[p.userId]?.long) ?: Double.MAX_VALUE }
                "all-video" -> list = list.filter { p -> p.media.any { s.media[it]?.kind == "video" } }
            }
            q.param("petID").takeIf { it.isNotEmpty() }?.let { id -> list = list.filter { it.petId == id } }
            q.param("userID").takeIf { it.isNotEmpty() }?.let { id -> list = list.filter { it.userId == id } }
            q.param("hidePostID").takeIf { it.isNotEmpty() }?.let { id -> list = list.filter { it.id != id } }
            q.int("petTypeID", 0).takeIf { it > 0 }?.let { t -> list = list.filter { s.pets[it.petId]?.fields?.get("petTypeID") == t.toString() } }
            if (q.param("orderBy") in setOf("like", "likes", "hot", "popular")) list = list.sortedByDescending { it.likes.size }
            // The nearby tab's head row (FeedResponse.userAround): the users around, nearest first.
            if (q.param("filter") != "nearby") return@get feed(q, list, 20)
            val around = s.users.values.filter { it.id != me?.id && it.lat != null }.sortedBy { Store.distanceKm(lat, long, it.lat, it.long) ?: Double.MAX_VALUE }
            feed(q, list, 20) + ("userAround" to around.take(20).map { s.brief(it, me) })
        }
        r.post("/post") { q ->
            val me = q.user()
            val tokens = q.list("imageTokens[]")
            tokens.forEach { t -> s.media[t]?.takeIf { it.ownerId == me.id && it.postId == null } ?: throw Fail("Invalid image token") }
            val content = q.param("content")
            if (content.isBlank() && tokens.isEmpty()) throw Fail("Content is required")
            val p = Store.Post(s.nextId(), me.id).apply {
                this.content = content; media = tokens; visibility = q.param("visibility").ifEmpty { "public" }
                petId = q.param("petID").takeIf { s.pets[it]?.ownerId == me.id } ?: ""
                if (q.param("postType") == "article") type = "article"
                userTags = q.list("userTags[]").filter { s.users.containsKey(it) }
                hashtags = tagPattern.findAll(content).map { s.hashtag(it.groupValues[1]).id }.distinct().toList()
                lat = q.double("lat")?.takeIf { it != 0.0 }; long = q.double("long")?.takeIf { it != 0.0 }; location = q.param("location")
            }
            s.posts[p.id] = p
            tokens.forEach { s.media[it]?.postId = p.id }
            p.userTags.filter { it != me.id }.forEach { id ->
                s.notify(id, "general", "post", "${me.name} tagged you in a post") { it.fromUserId = me.id; it.relatedId = p.id }
            }
            ok("postID" to p.id)
        }
        r.get("/post/{postID}") { q ->
            val p = post(q)
            p.readCount++
            // One reply for FeedItem, PostEnvelope and the notification view, which reads the post under "detail".
            val item = s.feedItem(p, q.viewer, withComments = !q.query.containsKey("no-comment"))
            ok("post" to item.apply { put("detail", get("post")) })
        }
        r.delete("/post/{postID}") { q ->
            val p = own(q)
            s.posts.remove(p.id)
            s.comments.values.removeIf { it.postId == p.id }
            p.media.forEach { s.media.remove(it) }
            ok()
        }
        r.post("/post/{postID}/hide") { q -> val me = q.user(); post(q).hiddenBy.add(me.id); ok() }
        r.post("/post/{postID}/report") { q -> val me = q.user(); post(q).apply { reportedBy.add(me.id); hiddenBy.add(me.id) }; ok() }
        r.post("/post/{postID}/visibility") { q ->
            val p = own(q)
            val v = q.param("visibility")
            if (v !in setOf("public", "private", "visibleToBeTags")) throw Fail("Invalid visibility")
            p.visibility = v
            ok("postID" to p.id, "visibility" to v)
        }
        r.get("/like/{postID}") { q ->
            val me = q.user()
            val p = post(q)
            if (toggle(p.likes, me.id, q.param("action")) && p.userId != me.id &&
                s.notices.values.none { it.fromUserId == me.id && it.relatedId == p.id && it.message.endsWith("liked your post") }) {
                s.notify(p.userId, "general", "post", "${me.name} liked your post") { it.fromUserId = me.id; it.relatedId = p.id }
            }
            okMsg(if (me.id in p.likes) "Liked" else "Unliked")
        }
        r.get("/post/{postID}/liked-users") { q ->
            val p = post(q)
            val all = p.likes.toList().reversed().mapNotNull { s.users[it] }.map { s.brief(it, q.viewer) }
            ok("totalFollowerCount" to all.size, "post_id" to p.id, "requestOffset" to q.int("offset", 0),
                "requestCount" to q.int("count", 20), "followers" to q.page(all, 20))
        }
        r.post("/post/{postID}/comment") { q ->
            val me = q.user()
            val p = post(q)
            val content = q.param("content")
            if (content.isBlank()) throw Fail("Content is required")
            val parent = q.param("parentCommentID").takeIf { it.isNotEmpty() }?.let { s.comments[it] ?: throw Fail("Comment not found") }
            val c = Store.Comment(s.nextId(), p.id, parent?.id ?: "", me.id, content)
            s.comments[c.id] = c
            (setOf(p.userId) + setOfNotNull(parent?.userId)).filter { it != me.id }.forEach { id ->
                s.notify(id, "general", "post", "${me.name} commented: $content") { it.fromUserId = me.id; it.relatedId = p.id }
            }
            ok("postID" to p.id, "commentID" to c.id, "parentCommentID" to c.parentId, "comment" to s.comment(c, me))
        }
        r.get("/post/{postID}/comments") { q ->
            val p = post(q)
            val all = s.comments.values.filter { it.postId == p.id && it.parentId.isEmpty() }
            val page = q.page(all, 99999)
            ok("comments" to page.map { s.comment(it, q.viewer) }, "lastPostTime" to (page.lastOrNull()?.created ?: ""))
        }
        r.get("/comment/{commentID}/sub-comments") { q ->
            val c = s.comments[q.param("commentID")] ?: throw Fail("Comment not found")
            val page = q.page(s.comments.values.filter { it.parentId == c.id })
            ok("comments" to page.map { s.comment(it, q.viewer, false) }, "lastPostTime" to (page.lastOrNull()?.created ?: ""))
        }
        r.delete("/comment/{commentID}") { q ->
            val me = q.user()
            val c = s.comments[q.param("commentID")] ?: throw Fail("Comment not found")
            if (c.userId != me.id && s.posts[c.postId]?.userId != me.id) throw Fail("Permission denied")
            s.comments.values.removeIf { it.id == c.id || it.parentId == c.id }
            ok()
        }
        r.get("/like-comment/{commentID}") { q ->
            val me = q.user()
            val c = s.comments[q.param("commentID")] ?: throw Fail("Comment not found")
            okMsg(if (toggle(c.likes, me.id, q.param("action"))) "Liked" else "Unliked")
        }
        r.get("/user/{userID}/posts") { q ->
            val id = q.param("userID")
            feed(q, newestFirst(s.posts.values.filter { it.userId == id && it.type != "article" && s.canSee(it, q.viewer) }))
        }
        r.get("/user/{userID}/fav-posts") { q ->
            val id = q.param("userID")
            val page = q.page(newestFirst(s.posts.values.filter { id in it.likes && s.canSee(it, q.viewer) }))
            ok("lastPostTime" to (page.lastOrNull()?.created ?: ""), "posts" to page.map { s.feedItem(it, q.viewer) })
        }
        r.get("/pet/{petID}/posts") { q ->
            val id = q.param("petID")
            feed(q, newestFirst(s.posts.values.filter { it.petId == id && s.canSee(it, q.viewer) }))
        }
        r.get("/hashtag/{hashtagID}/posts") { q ->
            val h = s.hashtags[q.param("hashtagID")] ?: throw Fail("Hashtag not found")
            feed(q, s.tagPosts(h, q.viewer))
        }
        r.get("/event-post/{eventID}") { q ->
            val e = s.events[q.param("eventID")] ?: throw Fail("Event not found")
            val page = q.page(newestFirst(s.posts.values.filter { p -> p.hashtags.any { it in e.hashtags } && s.canSee(p, q.viewer) }))
            ok("posts" to page.map { s.feedItem(it, q.viewer) }, "lastPostTime" to (page.lastOrNull()?.created ?: ""))
        }
        r.get("/user/{userID}/images") { q ->
            val id = q.param("userID")
            val list = images(q, newestFirst(s.posts.values.filter { it.userId == id && s.canSee(it, q.viewer) }))
            ok("images" to list, "userID" to id, "lastPostTime" to (list.lastOrNull()?.get("createdDate") ?: ""))
        }
        r.get("/pet/{petID}/images") { q ->
            val id = q.param("petID")
            val list = images(q, newestFirst(s.posts.values.filter { it.petId == id && s.canSee(it, q.viewer) }))
            ok("images" to list, "userID" to s.pets[id]?.ownerId, "lastPostTime" to (list.lastOrNull()?.get("createdDate") ?: ""))
        }
        r.get("/hashtag/{hashtagID}/images") { q ->
            val h = s.hashtags[q.param("hashtagID")] ?: throw Fail("Hashtag not found")
            val posts = s.tagPosts(h, q.viewer)
            val list = images(q, posts)
            ok("imageCount" to posts.sumOf { it.media.size }.toString(), "lastPostTime" to (list.lastOrNull()?.get("createdDate") ?: ""), "images" to list)
        }
        r.get("/group-chatID/images") { q ->
            val h = s.hashtags.values.firstOrNull { it.chatRoomId == q.param("chatRoomID") }
            val posts = h?.let { s.tagPosts(it, q.viewer) } ?: emptyList()
            val list = images(q, posts)
            ok("imageCount" to posts.sumOf { it.media.size }.toString(), "group" to h?.let { s.hashtag(it, q.viewer) },
                "lastPostTime" to (list.lastOrNull()?.get("createdDate") ?: ""), "images" to list)
        }
        r.post("/image") { q ->
            val me = q.user()
            val part = q.file() ?: throw Fail("Image is required")
            val m = s.store(me.id, part, "image")
            ok(*s.image(m).toList().toTypedArray(), "petTypeDetect" to emptyList<Any>(), "variety_id" to 0, "pet_type_id" to 0)
        }
        r.post("/video") { q ->
            val me = q.user()
            val video = q.file("video") ?: q.file() ?: throw Fail("Video is required")
            val thumb = q.file("thumbnail")?.let { s.store(me.id, it, "image").url }
                ?: s.storePng("video-${s.nextId()}", 320, 240, Color.DARK_GRAY)
            val m = s.store(me.id, video, "video", thumb)
            ok("imageToken" to m.token, "url" to m.url, "thumbnailURL" to m.thumbnail,
                "job" to mapOf("id" to s.nextId(), "job_id" to m.token, "url" to m.url, "created_date" to m.created,
                    "created_user_id" to me.id, "image_id" to m.token))
        }
        r.delete("/image/{imageToken}") { q ->
            val me = q.user()
            val m = s.media[q.param("imageToken")]?.takeIf { it.ownerId == me.id } ?: throw Fail("Image not found")
            if (m.postId != null && s.posts.containsKey(m.postId!!)) throw Fail("Image is used by a post")
            s.media.remove(m.token)
            ok()
        }
        r.get("/hashtags") { q ->
            val all = s.hashtags.values.sortedByDescending { h -> s.tagPosts(h, q.viewer).firstOrNull()?.id?.toInt() ?: h.id.toInt() }
            val page = q.page(all).map { s.hashtag(it, q.viewer) }
            ok("hashtags" to page, "lastPostTime" to (page.lastOrNull()?.get("lastPostTime") ?: ""))
        }
        r.get("/user-hashtags") { q ->
            val me = q.user()
            val mine = s.hashtags.values.filter { h -> me.id in (s.groups[h.chatRoomId]?.members ?: h.members) ||
                s.posts.values.any { it.userId == me.id && h.id in it.hashtags } }
            val page = q.page(mine).map { s.hashtag(it, me) }
            ok("hashtagCount" to mine.size, "lastPostTime" to (page.lastOrNull()?.get("lastPostTime") ?: ""), "hashtags" to page)
        }
        r.get("/hashtag") { q ->
            val name = q.param("hashtag").trim().removePrefix("#")
            if (name.isEmpty()) throw Fail("Hashtag is required")
            val h = s.hashtag(name)
            val members = (s.groups[h.chatRoomId]?.members ?: h.members).mapNotNull { s.users[it] }
            ok("memberCount" to members.size.toString(), "members" to (if (q.int("memberCount", 1) > 0) members.take(20) else emptyList()).map { s.brief(it, q.viewer) },
                "hashtag" to s.hashtag(h, q.viewer))
        }
        r.get("/search") { q -> search(q) }
        r.get("/article-subject") { _ ->
            ok("articleSubject" to s.articleSubjects.mapIndexed { i, (id, title) -> mapOf("id" to id, "title" to title, "displayOrder" to (i + 1).toString()) })
        }
        r.get("/articles") { q ->
            val subject = q.param("articleSubjectID")
            val page = q.page(newestFirst(s.posts.values.filter { it.type == "article" && (subject.isEmpty() || it.subjectId == subject) }))
            ok("lastPostTime" to (page.lastOrNull()?.created ?: ""), "offset" to q.int("offset", 0), "count" to q.int("count", 10),
                "articles" to page.map { p ->
                    linkedMapOf("id" to p.id, "articileID" to p.id, "createdDate" to p.created, "isLiked" to (q.viewer?.id in p.likes),
                        "like" to p.likes.size, "readCount" to p.readCount, "content" to p.content,
                        "image" to p.media.firstOrNull()?.let { s.media[it] }?.let { s.image(it) })
                })
        }
        r.get("/subscription-articles") { q ->
            val all = newestFirst(s.posts.values.filter { it.type == "article" })
            val page = q.page(all)
            ok("count" to all.size.toString(), "lastPostTime" to (page.lastOrNull()?.created ?: ""), "articles" to page.map { s.postData(it, q.viewer) })
        }
        r.get("/share-post/{groupID}") { q ->
            // A user's page, as the Me page's share button (ShareVM.loadShareData) asks for it by the user's id.
            s.users[q.param("groupID")]?.let { u -> return@get ok("postID" to "", "shareUrl" to "https://share.petsocial.example/u/${u.id}", "share" to 0,
                "title" to u.name, "image" to s.url(u.profilePictureToken), "postImage" to "", "postContent" to u.about) }
            val p = post(q, "groupID")
            val image = p.media.firstOrNull()?.let { s.media[it]?.thumbnail } ?: ""
            ok("postID" to p.id, "shareUrl" to "https://share.petsocial.example/p/${p.id}", "share" to 0, "title" to p.content.take(40),
                "image" to image, "postImage" to image, "postContent" to p.content)
        }
    }

    private fun search(q: Req): Map<String, Any?> {
        val me = q.viewer
        val key = q.param("keyword").trim().lowercase()
        val type = q.param("searchType")
        fun has(text: String?) = key.isEmpty() || (text ?: "").lowercase().contains(key)
        var users = s.users.values.filter { it.id != me?.id && it.method != "official" && (has(it.name) || (key.isNotEmpty() && it.phone == key)) }
        if (type == "friend") users = users.filter { me != null && (it.id in me.following || me.id in it.following) }
        val pets = s.pets.values.filter { has(it.fields["name"]) }
        val posts = s.posts.values.filter { s.canSee(it, me) && has(it.content) }.sortedByDescending { it.id.toInt() }
        val tags = s.hashtags.values.filter { has(it.name) }
        val events = s.events.values.filter { it.status == 0 && has(it.body.get("title")?.takeIf { t -> t.isJsonPrimitive }?.asString) }
        val lists = mapOf("user" to users, "friend" to users, "pet" to pets, "post" to posts, "hashtag" to tags, "hashtag-event" to tags, "event" to events)
        // A known searchType pages its own list and leaves the others empty; any other type pages every list.
        fun <T> pick(list: List<T>): List<T> = if (type !in lists || lists[type] === list) q.page(list) else emptyList()
        return ok("users" to pick(users).map { s.brief(it, me) }, "pets" to pick(pets).map { s.petBrief(it, me) },
            "posts" to pick(posts).map { s.feedItem(it, me) }, "hashtag" to pick(tags).map { s.hashtag(it, me) },
            "event" to pick(events).map { s.event(it, me) }, "count" to (lists[type] ?: users).size,
            "lastPostTime" to Store.now(), "cacheDate" to Store.now())
    }
}
