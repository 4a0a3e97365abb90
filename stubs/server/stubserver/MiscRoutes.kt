/*
 * Backend stand-in: the api host's configuration, pages, districts, notifications, reminders, points-mall login and
 * sticker list (api3 CommonApi, NotificationApi, ReminderApi, DuibaApi, StickerApi; the legacy reminder screens'
 * network.service.ReminderService) and the files under /static;
 * the stickers host (EditorApi: sticker projects) and the wechat-image host (PetPosterApi: posters as PNGs).
 */
package stubserver

import java.awt.Color
import java.util.UUID

/**
 * Registers handlers for configuration, static files, pages, districts, notifications, reminders,
 * points-mall login and the sticker list (addApi); sticker projects (addStickers); and poster PNGs
 * made by s.storePng (addPosters), all on the shared StubServer.store. notices() and reminder()
 * return only entries whose userId matches q.user(). A sticker project takes at most 30 uploads
 * and needs at least 3 before publish sets it active, and /stickers lists only active projects.
 * The editor routes answer with the plain bytes "OK" from done().
 */
object MiscRoutes {
    private val s get() = StubServer.store

    private val feedTabs = listOf(
        listOf("1", "public", "waterfall", "date", "Latest"), listOf("2", "follow-only", "list", "date", "Following"),
        listOf("3", "nearby", "waterfall", "distance", "Nearby"), listOf("4", "all-video", "list", "date", "Videos"))

    private fun notices(q: Req): List<Store.Notice> {
        val me = q.user()
        val filter = q.param("filter")
        return s.notices.values.filter { it.userId == me.id && (filter.isEmpty() || filter == "all" || it.filter == filter) }.reversed()
    }

    fun addApi(r: Router) {
        r.get("/static/*") { q -> s.files[q.ex.requestURI.path] ?: Raw("Not Found".toByteArray(), code = 404) }
        r.get("/system-config") { _ ->
            ok("forceLogin" to s.forceLogin, "androidUpdate" to "", "appIconPath" to "", "shareTitle" to "Owoh",
                "shareImage" to "${s.staticBase}/static/profile/group_icon_default.png", "shareUrl" to "https://share.petsocial.example/",
                "stickerUpdateTime" to s.stickerUpdateTime)
        }
        r.get("/check-version") { q -> ok("data" to mapOf("changelog" to s.changelog, "lastestVersion" to q.param("version"), "status" to s.versionStatus)) }
        r.get("/countryAreaCode") { _ -> ok("countryAreaCodeList" to s.countryCodes) }
        r.get("/page/{pageName}") { q ->
            val title = q.param("pageName").split('-').joinToString(" ") { it.replaceFirstChar { c -> c.uppercase() } }
            // The title goes in <title>: the login dialog's terms page (TermVM) cuts the page's title out, showing its own.
            Raw("<html><head><title>$title</title></head><body><p>The ${title.lowercase()} of the Owoh app.</p></body></html>".toByteArray(), "text/html; charset=utf-8")
        }
        r.get("/dynamic-feed") { _ ->
            val tabs = feedTabs.mapIndexed { i, t ->
                mapOf<String, Any?>("id" to t[0], "filter" to t[1], "postDisplayMode" to t[2], "orderBy" to t[3], "badgeID" to 0, "title" to t[4],
                    "displayOrder" to (i + 1).toString(), "suggestType" to (if (i == 0) listOf("user") else emptyList()))
            }
            ok("displayAlignment" to "left", "dynamicFeed" to tabs)
        }
        r.get("/home-properties") { _ ->
            val features = s.homeFeatures.mapIndexed { i, (title, route, color) ->
                mapOf("id" to "feature${i + 1}", "title" to title, "type" to "route", "route" to route, "image" to s.storePng("feature${i + 1}", 140, 140, color))
            }
            ok("banners" to emptyList<Any>(), "features" to features, "recommends" to emptyList<Any>(), "hotProducts" to emptyList<Any>())
        }
        r.get("/advertisement") { q -> ok("countdown" to 3, "advertisement" to (s.adverts[q.param("mode")] ?: emptyList<Any>()), "postingIndex" to 20, "startOffset" to 0) }
        r.get("/district") { _ ->
            ok("districts" to s.districts.groupBy { it.parentId }.map { (parent, list) ->
                mapOf("id" to parent, "value" to parent, "region" to "", "name" to list.first().parentName,
                    "children" to list.map { mapOf("id" to it.id, "value" to it.id, "region" to "", "name" to it.name, "children" to emptyList<Any>()) })
            })
        }
        r.get("/district/event") { q ->
            val key = q.param("keyword").lowercase()
            val here = s.nearestDistrict(q.viewer?.lat, q.viewer?.long)
            val withEvents = s.events.values.filter { it.status == 0 }.map { it.body.get("city")?.takeIf { c -> c.isJsonPrimitive }?.asString }.toSet()
            ok("hotDistricts" to s.districts.filter { it.id in withEvents }.map { s.district(it, here) },
                "districts" to s.districts.filter { key.isEmpty() || it.name.lowercase().contains(key) }.map { s.district(it, here) })
        }
        r.get("/notification") { q ->
            val all = notices(q)
            ok("filter" to q.param("filter"), "notificationList" to q.page(all).map { s.notice(it, q.viewer) }, "unreadCount" to all.count { !it.read })
        }
        r.post("/notification/mark-all-as-read") { q -> notices(q).forEach { it.read = true }; ok() }
        r.post("/notification/mark-as-read/{notificationID}") { q ->
            val me = q.user()
            (s.notices[q.param("notificationID")]?.takeIf { it.userId == me.id } ?: throw Fail("Notification not found")).read = true
            ok()
        }
        r.delete("/notification/{id}") { q ->
            val me = q.user()
            s.notices[q.param("id")]?.takeIf { it.userId == me.id } ?: throw Fail("Notification not found")
            s.notices.remove(q.param("id"))
            ok()
        }
        r.get("/home-unread-notification") { q ->
            val me = q.user()
            val mine = s.notices.values.filter { it.userId == me.id && !it.read }
            val articles = s.posts.values.filter { it.type == "article" }
            val last = articles.maxByOrNull { it.id.toInt() }
            val lastTime = q.param("lastPostTime")
            ok("systemDate" to Store.now(), "totalUnreadCount" to mine.size, "generalUnreadCount" to mine.count { it.filter == "general" },
                "officialUnreadCount" to mine.count { it.filter == "official" }, "reminderUnreadCount" to mine.count { it.filter == "reminder" },
                "imUnreadCount" to 0, "nearbyPostUnreadCount" to 0,
                "subscriptionUnreadCount" to articles.count { lastTime.isEmpty() || it.created > lastTime },
                "lastSubscriptionPostTime" to (last?.created ?: ""), "lastSubscriptionPostContent" to (last?.content ?: ""),
                "matchingNotification" to s.pets.values.filter { it.ownerId == me.id }.map { p ->
                    val likers = s.reacts.filter { it.toPet == p.id && it.like }.mapNotNull { s.pets[it.fromPet] }
                    mapOf("petID" to p.id, "name" to p.fields["name"], "profilePicture" to s.url(p.fields["profilePictureToken"] ?: ""),
                        "likePets" to likers.map { s.matchPet(it, me) })
                }.filter { (it["likePets"] as List<*>).isNotEmpty() })
        }
        r.get("/reminder/{reminderID}") { q -> ok("reminder" to s.reminder(reminder(q))) }
        // The legacy reminder screens' routes (network.service.ReminderService): tags, edit and delete.
        r.get("/reminder-tag") { _ -> ok("tags" to s.reminderTags.map { (id, name) -> mapOf("id" to id, "name" to name, "image" to "") }) }
        r.post("/reminder/{reminderID}") { q ->
            val rem = reminder(q)
            rem.title = q.param("title").ifBlank { throw Fail("Title is required") }
            rem.tagId = q.param("tagID")
            rem.tagName = s.reminderTags.firstOrNull { it.first == rem.tagId }?.second ?: throw Fail("Tag not found")
            rem.location = q.param("location"); rem.minutesAdvance = q.int("minutesAdvance", 0); rem.isAllDay = q.param("isAllDay") == "1"
            rem.start = q.param("expectedStartDate"); rem.end = q.param("expectedEndDate")
            ok()
        }
        r.delete("/reminder/{reminderID}") { q -> s.reminders.remove(reminder(q).id); ok() }
        r.post("/duiba-login") { q ->
            val me = q.user()
            val redirect = q.param("redirect").ifEmpty { "https://mall.petsocial.example/points" }
            ok("uid" to me.id, "url" to "$redirect${if ('?' in redirect) '&' else '?'}uid=${me.id}&shareby=${q.param("shareby")}")
        }
        r.get("/stickers") { _ ->
            ok("data" to s.stickerProjects.values.filter { it.active }.mapIndexed { i, p ->
                mapOf("id" to p.hash, "name" to p.name, "displayOrder" to (i + 1).toString(), "active" to "1", "modifiedDate" to Store.now(),
                    "isPhotoEditor" to 1, "isReplyComment" to 1, "png" to p.tray, "titleEn" to p.name, "titleTc" to p.name, "titleSc" to p.name,
                    "icons" to p.stickers.map { (id, url) -> mapOf("id" to id, "key" to id, "png" to url, "titleEn" to p.name) })
            }, "cacheDate" to s.stickerUpdateTime)
        }
    }

    private fun reminder(q: Req): Store.Reminder =
        q.user().let { me -> s.reminders[q.param("reminderID")]?.takeIf { it.userId == me.id } ?: throw Fail("Reminder not found") }

    private fun project(q: Req): Store.StickerProject = s.stickerProjects[q.param("hash")] ?: throw Fail("Project not found")

    private fun done() = Raw("OK".toByteArray())

    fun addStickers(r: Router) {
        r.post("/api/create-project") { q ->
            val name = q.param("name")
            if (name.isBlank()) throw Fail("Name is required")
            val tray = q.file()?.let { s.store(q.viewer?.id ?: "", it, "image").url } ?: ""
            val p = Store.StickerProject(UUID.randomUUID().toString().replace("-", "").take(16), q.viewer?.id ?: "", name, q.param("publisher"), tray)
            s.stickerProjects[p.hash] = p
            ok("hash" to p.hash)
        }
        r.get("/api/editor/{hash}") { q ->
            val p = project(q)
            // The sticker screens keep a pack only from a reply with status "1" and active true, and offer
            // publishing while identifier is "1" (not yet published).
            ok("identifier" to if (p.active) p.hash else "1", "editorHash" to p.hash, "publisher" to p.publisher, "name" to p.name, "trayImageFile" to p.tray,
                "editorURL" to StubServer.url(StubServer.Host.STICKER) + "editor/${p.hash}", "url" to StubServer.url(StubServer.Host.STICKER) + "publish/${p.hash}",
                "active" to true, "owohImage" to p.tray, "stickers" to p.stickers.map { (id, url) -> mapOf("id" to id, "url" to url) },
                "imgCount" to p.stickers.size, "status" to "1")
        }
        r.post("/editor/{hash}/upload") { q ->
            val p = project(q)
            if (p.stickers.size >= 30) throw Fail("A pack holds at most 30 stickers")
            val m = s.store(q.viewer?.id ?: "", q.file() ?: throw Fail("Image is required"), "image")
            val id = s.nextId()
            p.stickers.add(id to m.url)
            ok("id" to id, "image_file" to m.url, "emojis" to "", "pack_id" to p.hash)
        }
        r.get("/editor/{hash}/delete/{stickerID}") { q -> project(q).stickers.removeIf { it.first == q.param("stickerID") }; done() }
        r.get("/editor/{hash}/purge") { q -> project(q).stickers.clear(); done() }
        r.get("/publish/{hash}") { q ->
            val p = project(q)
            if (p.stickers.size < 3) Raw("A pack needs at least 3 stickers".toByteArray(), code = 422) else { p.active = true; done() }
        }
        r.get("/editor/{hash}/delete") { q -> s.stickerProjects.remove(project(q).hash); done() }
    }

    fun addPosters(r: Router) {
        r.get("/post/{postID}/generate-wechat-image") { q ->
            val p = s.posts[q.param("postID")]?.takeIf { s.canSee(it, q.viewer) } ?: throw Fail("Post not found")
            val author = s.users[p.userId]?.name ?: ""
            ok("url" to s.storePng("post-${p.id}", 480, 640, Color(0x33, 0x66, 0x99), listOf(author) + p.content.chunked(36).take(20)))
        }
        r.get("/pet-poster/{petID}/generate-pet-poster") { q ->
            val p = s.pets[q.param("petID")] ?: throw Fail("Pet not found")
            val lines = listOf(p.fields["name"] ?: "", p.fields["variety"] ?: "", Store.age(p.fields["dateOfBirth"])) +
                (if (q.param("hide-qr-code") == "1") emptyList() else listOf("share ${q.param("shareID")}"))
            ok("url" to s.storePng("pet-${p.id}-${q.param("imageID")}", 480, 640, Color(0x99, 0x66, 0x33), lines))
        }
    }
}
