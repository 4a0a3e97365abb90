/*
 * Backend stand-in: pets on the api host (api3 PetApi) and pet matching on the util-api host (PetMatchingApi):
 * match list with filters and a daily view limit, like / dislike, mutual likes, matching chats, top five, reports.
 */
package stubserver

object PetRoutes {
    private val s get() = StubServer.store
    private const val VIEW_LIMIT = 50

    private fun ownPet(q: Req, name: String): Store.Pet {
        val me = q.user()
        val p = s.pets[q.param(name)] ?: throw Fail("Pet not found")
        if (p.ownerId != me.id) throw Fail("Permission denied")
        return p
    }

    /** Fields from the pet form (FieldMap plus the certificate and description image token lists). */
    private fun fill(p: Store.Pet, q: Req) {
        for ((k, v) in q.form) if (!k.endsWith("[]") && k != "id" && k != "ownerID") p.fields[k] = v.firstOrNull() ?: ""
        p.bloodCerts = q.list("bloodCertTokens[]"); p.healthCerts = q.list("healthCertTokens[]"); p.descImages = q.list("descImageTokens[]")
        val variety = p.fields["varietyID"]?.toIntOrNull()
        if (p.fields["petType"].isNullOrEmpty()) p.fields["petType"] = s.petTypes.firstOrNull { it.first == p.fields["petTypeID"] }?.second ?: ""
        if (p.fields["variety"].isNullOrEmpty() && variety != null) p.fields["variety"] = s.varieties[p.fields["petTypeID"]]?.getOrNull(variety - 1) ?: ""
    }

    fun addPets(r: Router) {
        r.get("/pets") { q -> val me = q.user(); ok("userID" to me.id, "pets" to s.pets.values.filter { it.ownerId == me.id }.map { s.pet(it, me) }, "cacheDate" to Store.now()) }
        r.get("/pets/{userID}") { q ->
            val id = q.param("userID")
            ok("userID" to id, "pets" to s.pets.values.filter { it.ownerId == id }.map { s.pet(it, q.viewer) }, "cacheDate" to Store.now())
        }
        r.get("/pet/{petID}") { q -> ok("pet" to s.pet(s.pets[q.param("petID")] ?: throw Fail("Pet not found"), q.viewer)) }
        r.post("/pet") { q ->
            val me = q.user()
            if (q.param("name").isBlank()) throw Fail("Name is required")
            val p = Store.Pet(s.nextId(), me.id)
            fill(p, q)
            s.pets[p.id] = p
            ok("petID" to p.id)
        }
        r.post("/pet/{petID}") { q -> fill(ownPet(q, "petID"), q); ok() }
        r.delete("/pet/{petID}") { q ->
            val p = ownPet(q, "petID")
            s.pets.remove(p.id)
            s.users.values.forEach { it.followingPets.remove(p.id) }
            s.posts.values.filter { it.petId == p.id }.forEach { it.petId = "" }
            ok()
        }
        r.post("/follow-pet/{petID}") { q ->
            val me = q.user()
            val p = s.pets[q.param("petID")] ?: throw Fail("Pet not found")
            if (p.followers.remove(me.id)) { me.followingPets.remove(p.id); okMsg("Unfollowed") }
            else {
                p.followers.add(me.id); me.followingPets.add(p.id)
                if (p.ownerId != me.id) s.notify(p.ownerId, "general", "follow", "${me.name} followed ${p.fields["name"]}") { it.fromUserId = me.id; it.relatedId = me.id }
                okMsg("Followed")
            }
        }
        r.get("/pet/{petID}/followers") { q ->
            val p = s.pets[q.param("petID")] ?: throw Fail("Pet not found")
            val all = p.followers.mapNotNull { s.users[it] }.map { s.brief(it, q.viewer) }
            ok("totalFollowerCount" to all.size, "userID" to p.ownerId, "petID" to p.id, "requestOffset" to q.int("offset", 0),
                "requestCount" to q.int("count", 25), "followers" to q.page(all, 25))
        }
        r.get("/pet-properties") { _ ->
            ok("varietyList" to s.varieties.mapValues { (type, names) ->
                names.mapIndexed { i, n -> mapOf("id" to (i + 1).toString(), "name_en" to n, "name" to n, "pet_type_id" to type, "active" to true) }
            }, "petTypeList" to s.petTypes.associate { (id, name) -> id to mapOf("id" to id.toInt(), "name" to name) }, "cacheDate" to Store.now())
        }
    }

    private fun viewCount(pet: String): Int {
        val today = Store.now().take(10)
        return s.reacts.count { it.fromPet == pet && it.created.startsWith(today) }
    }

    private fun limits(pet: String): Array<Pair<String, Any?>> {
        val count = viewCount(pet)
        val secondsLeft = java.time.Duration.between(java.time.LocalDateTime.now(), java.time.LocalDate.now().plusDays(1).atStartOfDay()).seconds
        return arrayOf("canViewCard" to (count < VIEW_LIMIT), "countTime" to (if (count < VIEW_LIMIT) 0f else secondsLeft.toFloat()),
            "viewCount" to count, "viewLimit" to VIEW_LIMIT)
    }

    /** NewMatchData for the other pet of a like or a chat, seen from my pet. */
    private fun newMatch(other: Store.Pet, mine: String, chat: Store.MatchChat?, viewer: Store.User?): Map<String, Any?> {
        val owner = s.users[other.ownerId]
        val both = s.reacts.any { it.fromPet == mine && it.toPet == other.id && it.like } && s.reacts.any { it.fromPet == other.id && it.toPet == mine && it.like }
        val name = other.fields["name"] ?: ""
        val avatar = s.url(other.fields["profilePictureToken"] ?: "")
        return linkedMapOf("bothLike" to both, "id" to (chat?.id ?: other.id), "name" to name, "petId" to other.id,
            "profilePicture" to avatar, "tcChatId" to chat?.id, "distance" to Store.distanceKm(viewer?.lat, viewer?.long, owner?.lat, owner?.long)?.toFloat(),
            "matchingDate" to (chat?.created ?: ""), "descImage" to other.descImages.firstOrNull()?.let { s.matchingImage(it, 0) },
            "groupId" to chat?.id, "groupName" to name, "groupAvatar" to avatar, "bulkLike" to both)
    }

    private fun react(q: Req, like: Boolean): Map<String, Any?> {
        val me = q.user()
        val to = s.pets[q.param("toPetId")] ?: throw Fail("Pet not found")
        // A dislike from someone browsing without a pet of their own is accepted and recorded nowhere.
        val from = s.pets[q.param("fromPetId")]?.takeIf { it.ownerId == me.id }
            ?: if (!like) return ok("data" to linkedMapOf(*limits(""), "id" to to.id, "petId" to to.id)) else throw Fail("Pet not found")
        if (viewCount(from.id) >= VIEW_LIMIT) throw Fail("View limit reached")
        s.reacts.removeIf { it.fromPet == from.id && it.toPet == to.id }
        s.reacts.add(Store.React(from.id, to.id, like))
        val both = like && s.reacts.any { it.fromPet == to.id && it.toPet == from.id && it.like }
        if (like) s.notify(to.ownerId, "general", if (both) "matching-both-like" else "matching-like",
            if (both) "${from.fields["name"]} and ${to.fields["name"]} like each other" else "${from.fields["name"]} likes ${to.fields["name"]}") {
            it.fromUserId = me.id; it.relatedId = to.id
        }
        val chat = s.matchChats.values.firstOrNull { setOf(it.petA, it.petB) == setOf(from.id, to.id) }
        return ok("data" to linkedMapOf(*limits(from.id), "id" to to.id, "petId" to to.id, "profilePicture" to s.url(to.fields["profilePictureToken"] ?: ""),
            "bothLike" to both, "tcChatId" to chat?.id, "name" to to.fields["name"], "descImages" to to.descImages.firstOrNull()?.let { s.matchingImage(it, 0) }))
    }

    fun addMatching(r: Router) {
        r.get("/owoh-pet-matching/repls/match-list") { q ->
            val me = q.user()
            // Without a pet of one's own (the screen's placeholders) the cards can still be browsed.
            val mine = s.pets[q.param("petId")]?.takeIf { it.ownerId == me.id }
            val lat = q.double("lat"); val long = q.double("long")
            if (lat != null && long != null && (lat != 0.0 || long != 0.0)) { me.lat = lat; me.long = long }
            val seen = s.reacts.filter { it.fromPet == mine?.id }.map { it.toPet }.toSet()
            val gender = q.param("gender").uppercase(); val type = q.param("petType")
            val maxKm = q.double("distance")?.takeIf { it > 0 }
            val list = s.pets.values.filter { p ->
                val owner = s.users[p.ownerId]
                p.ownerId != me.id && p.id !in seen && p.fields["isMatching"] == "true" && p.reportedBy.size < 3 &&
                    (gender.isEmpty() || gender == "ALL" || p.fields["gender"].equals(gender, true)) &&
                    (type.isEmpty() || type.equals("ALL", true) || p.fields["petType"].equals(type, true) || p.fields["petTypeID"] == type) &&
                    (q.param("districtId").isEmpty() || p.fields["districtID"] == q.param("districtId")) &&
                    (q.param("healthCert") != "true" || p.healthCerts.isNotEmpty()) && (q.param("bloodCert") != "true" || p.bloodCerts.isNotEmpty()) &&
                    (q.param("vaccineDate") != "true" || !p.fields["vaccineDate"].isNullOrEmpty()) &&
                    (q.param("dewormingDate") != "true" || !p.fields["dewormingDate"].isNullOrEmpty()) &&
                    (maxKm == null || (Store.distanceKm(me.lat, me.long, owner?.lat, owner?.long) ?: 0.0) <= maxKm)
            }
            ok("data" to linkedMapOf(*limits(mine?.id ?: ""), "matchList" to list.map { s.matchPet(it, me) }))
        }
        r.post("/owoh-pet-matching/repls/like") { q -> react(q, true) }
        r.post("/owoh-pet-matching/repls/dislike") { q -> react(q, false) }
        r.get("/owoh-pet-matching/matching-chats/like-list") { q ->
            val me = q.user()
            val mine = q.param("petId")
            val chatted = s.matchChats.values.filter { it.petA == mine || it.petB == mine }.flatMap { listOf(it.petA, it.petB) }.toSet()
            val likers = s.reacts.filter { it.toPet == mine && it.like && it.fromPet !in chatted }.mapNotNull { s.pets[it.fromPet] }
            ok("data" to likers.map { newMatch(it, mine, null, me) })
        }
        r.get("/owoh-pet-matching/matching-chats/chat-list") { q ->
            val me = q.user()
            val mine = q.param("petId")
            ok("data" to s.matchChats.values.filter { it.petA == mine || it.petB == mine }.reversed().mapNotNull { c ->
                s.pets[if (c.petA == mine) c.petB else c.petA]?.let { newMatch(it, mine, c, me) }
            })
        }
        r.post("/owoh-pet-matching/matching-chats") { q ->
            val me = q.user()
            val own = s.pets[q.param("ownPetId")]?.takeIf { it.ownerId == me.id } ?: throw Fail("Pet not found")
            val other = s.pets[q.param("otherPetId")] ?: throw Fail("Pet not found")
            val chat = s.matchChats.values.firstOrNull { setOf(it.petA, it.petB) == setOf(own.id, other.id) }
                ?: Store.MatchChat("MATCHING-" + s.nextId(), own.id, other.id).also {
                    s.matchChats[it.id] = it
                    s.groups[it.id] = Store.Group(it.id, "${own.fields["name"]} & ${other.fields["name"]}").apply { members.add(me.id); members.add(other.ownerId) }
                }
            // the backend makes the match's group chat in the IM too (Tencent's server API)
            s.groups[chat.id]?.let { com.tencent.imsdk.ImLocalStore.get().serverAddMembers(it.id, it.name, it.members) }
            ok("data" to newMatch(other, own.id, chat, me))
        }
        r.get("/owoh-pet-matching/repls/top-five") { q ->
            val me = q.viewer
            val top = s.pets.values.filter { it.fields["isMatching"] == "true" && it.ownerId != me?.id && it.reportedBy.size < 3 }
                .sortedByDescending { p -> s.reacts.count { it.toPet == p.id && it.like } }.take(5)
            ok("data" to top.map { s.matchPet(it, me) })
        }
        r.get("/owoh-pet-matching/pets/{petId}") { q -> ok("data" to s.matchPet(s.pets[q.param("petId")] ?: throw Fail("Pet not found"), q.viewer)) }
        r.post("/owoh-pet-matching/pets/report-by-user") { q ->
            val me = q.user()
            (s.pets[q.param("petId")] ?: throw Fail("Pet not found")).reportedBy.add(me.id)
            ok()
        }
    }
}
