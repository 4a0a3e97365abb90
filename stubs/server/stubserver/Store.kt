/*
 * In-memory state of the backend stand-in (see StubServer.kt), and the JSON views of it in the shapes of the
 * app's response classes (com.calsatra.model / response / ui.event): what one call writes, the next reads.
 */
package stubserver

import com.google.gson.JsonObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class Store(val staticBase: String) {
    class User(val id: String) {
        var name = ""; var phone = ""; var areaCode = ""; var email = ""; var password = ""; var method = "normal"
        var profilePictureToken = ""; var bannerToken = ""; var about = ""; var gender = "M"; var dateOfBirth = ""
        var districtID = ""; var facebookToken = ""; var wechatToken = ""; var clothID = "1"
        var isDefaultName = true; var isFirstLogin = true; var created = now()
        var lat: Double? = null; var long: Double? = null; var lastOnline = now()
        val following = LinkedHashSet<String>(); val followingPets = LinkedHashSet<String>()
        val pushTokens = LinkedHashMap<String, String>()
    }

    class Pet(val id: String, val ownerId: String) {
        val fields = LinkedHashMap<String, String>()
        var bloodCerts = listOf<String>(); var healthCerts = listOf<String>(); var descImages = listOf<String>()
        val followers = LinkedHashSet<String>(); val reportedBy = LinkedHashSet<String>()
        var created = now()
    }

    class Media(val token: String, val ownerId: String, val kind: String, val url: String, var thumbnail: String,
                val width: Int, val height: Int) {
        var postId: String? = null; val created = now()
    }

    class Post(val id: String, val userId: String) {
        var type = "post"; var content = ""; var media = listOf<String>(); var visibility = "public"; var petId = ""
        var userTags = listOf<String>(); var hashtags = listOf<String>(); var location = ""
        var lat: Double? = null; var long: Double? = null; var subjectId = ""; var readCount = 0
        /** An article's body (HTML), which its page shows under the title (content). */
        var detail = ""
        val likes = LinkedHashSet<String>(); val hiddenBy = LinkedHashSet<String>(); val reportedBy = LinkedHashSet<String>()
        val created = now()
    }

    class Comment(val id: String, val postId: String, val parentId: String, val userId: String, val content: String) {
        val likes = LinkedHashSet<String>(); val created = now()
    }

    class Hashtag(val id: String, val name: String) {
        val members = LinkedHashSet<String>(); val created = now(); var chatRoomId = ""
    }

    /** A group chat known to the server: an event's group, a topic's group or a pet-match chat. */
    class Group(val id: String, var name: String) {
        var pic = ""; var eventId = ""; var hashtagId = ""
        val members = LinkedHashSet<String>()
        val infos = ArrayList<Map<String, Any?>>() // {type, group_id, user_id, content, timestamp}
    }

    class Event(val id: String, val authorId: String, var body: JsonObject) {
        var release = 1; var status = 0; var endActStatus = 0; var groupId = ""
        val joined = LinkedHashSet<String>(); val created = now(); var hashtags = listOf<String>()
    }

    class Notice(val id: String, val userId: String, val filter: String, val type: String, val message: String) {
        var detail = ""; var relatedId = ""; var fromUserId = ""; var image = ""; var route = ""; var read = false
        val created = now()
    }

    class Reminder(val id: String, val userId: String, val petId: String, var title: String, var start: String, var end: String) {
        var tagId = ""; var tagName = ""; var location = ""; var isAllDay = false; var minutesAdvance = 0
    }

    class React(val fromPet: String, val toPet: String, val like: Boolean) { val created = now() }

    class MatchChat(val id: String, val petA: String, val petB: String) { val created = now() }

    class StickerProject(val hash: String, val ownerId: String, var name: String, var publisher: String, var tray: String) {
        val stickers = ArrayList<Pair<String, String>>() // id to url
        var active = false
    }

    /** Settings a test may change: the version check status, forced login, the adverts of each placement. */
    var versionStatus = "allow"
    var changelog = "Fixes and smaller improvements." // what the newest version brings, shown by the update dialog
    var forceLogin = false
    val adverts = LinkedHashMap<String, List<Map<String, Any?>>>() // placement (the "mode" query, e.g. "splash") to adverts

    private var seq = 1000
    fun nextId(): String = (++seq).toString()

    val users = LinkedHashMap<String, User>()
    val tokens = HashMap<String, String>()
    val codes = HashMap<String, String>()
    val sms = HashMap<String, String>() // "areaCode|phone" -> last text sent
    val pets = LinkedHashMap<String, Pet>()
    val media = LinkedHashMap<String, Media>()
    val posts = LinkedHashMap<String, Post>()
    val comments = LinkedHashMap<String, Comment>()
    val hashtags = LinkedHashMap<String, Hashtag>()
    val groups = LinkedHashMap<String, Group>()
    val events = LinkedHashMap<String, Event>()
    val notices = LinkedHashMap<String, Notice>()
    val reminders = LinkedHashMap<String, Reminder>()
    val reacts = ArrayList<React>()
    val matchChats = LinkedHashMap<String, MatchChat>()
    val stickerProjects = LinkedHashMap<String, StickerProject>()
    val feedback = ArrayList<Pair<String, String>>()
    val files = HashMap<String, Raw>()
    val mallTickets = HashMap<String, String>()
    val imSigs = HashMap<String, String>()

    /** Reference data: areas, districts with their centres, pet types and varieties, article subjects. */
    val countryCodes = listOf(
        listOf("1", "China", 11, 11, "86"), listOf("2", "Hong Kong", 8, 8, "852"), listOf("3", "Macau", 8, 8, "853"),
        listOf("4", "Taiwan", 9, 10, "886"), listOf("5", "Singapore", 8, 8, "65"), listOf("6", "Malaysia", 9, 10, "60"),
        listOf("7", "Japan", 10, 11, "81"), listOf("8", "United Kingdom", 10, 10, "44"), listOf("9", "United States", 10, 10, "1")
    ).mapIndexed { i, c -> linkedMapOf("id" to c[0], "name" to "+ ${c[4]} ${c[1]}", "minPhoneLength" to c[2], "maxPhoneLength" to c[3], "areaCode" to c[4], "displayOrder" to i + 1) }

    class District(val id: String, val name: String, val parentId: String, val parentName: String, val lat: Double, val long: Double, val letter: String)

    val districts = listOf(
        District("110100", "Beijing", "110000", "Beijing", 39.9042, 116.4074, "B"),
        District("310100", "Shanghai", "310000", "Shanghai", 31.2304, 121.4737, "S"),
        District("440100", "Guangzhou", "440000", "Guangdong", 23.1291, 113.2644, "G"),
        District("440300", "Shenzhen", "440000", "Guangdong", 22.5431, 114.0579, "S"),
        District("810000", "Hong Kong", "810000", "Hong Kong", 22.3193, 114.1694, "H"),
        District("820000", "Macau", "820000", "Macau", 22.1987, 113.5439, "M"),
        District("710100", "Taipei", "710000", "Taiwan", 25.0330, 121.5654, "T"),
        District("650000", "Singapore", "650000", "Singapore", 1.3521, 103.8198, "S")
    )
    val petTypes = listOf("1" to "Dog", "2" to "Cat", "3" to "Rabbit", "4" to "Bird", "5" to "Other")
    val varieties = mapOf("1" to listOf("Mixed", "Poodle", "Shiba Inu", "Golden Retriever"), "2" to listOf("Mixed", "British Shorthair", "Ragdoll"),
        "3" to listOf("Mixed"), "4" to listOf("Mixed"), "5" to listOf("Mixed"))
    val articleSubjects = listOf("1" to "Care", "2" to "Training", "3" to "Health")
    val reminderTags = listOf("1" to "Vaccine", "2" to "Deworming", "3" to "Bath", "4" to "Vet visit", "5" to "Other")
    /** The home page's four shortcuts (home-properties "features"): title, the app route it opens, its icon's colour. */
    val homeFeatures = listOf(Triple("Events", "owoh://event_home", Color(0xEF, 0x6C, 0x00)), Triple("Topics", "owoh://hashtag_home", Color(0x2E, 0x7D, 0x32)),
        Triple("Articles", "owoh://article_home", Color(0x15, 0x65, 0xC0)), Triple("Stickers", "owoh://whatsticker", Color(0x6A, 0x1B, 0x9A)))
    val stickerUpdateTime = now()

    init {
        files["/static/profile/group_icon_default.png"] = Raw(png(96, 96, Color(0x4A, 0x90, 0xE2)), "image/png")
        files["/static/clothes/1.png"] = Raw(png(96, 96, Color(0xE2, 0x9A, 0x4A)), "image/png")
    }

    // ---- helpers a job or a test uses to reach state no app call writes ----

    /** The last verification code sent to this phone (the reply also carries it under "debug"). */
    fun codeFor(areaCode: String, phone: String): String? = codes["$areaCode|$phone"]

    /** The last SMS text sent to this phone (a code, or the new password after /forget). */
    fun lastSms(areaCode: String, phone: String): String? = sms["$areaCode|$phone"]

    /** An article (a post of type "article") under one of articleSubjects, written by an official account. */
    fun publishArticle(subjectId: String, title: String, content: String): Post {
        val author = users.values.firstOrNull { it.method == "official" } ?: User(nextId()).also {
            it.name = "Owoh"; it.method = "official"; it.isDefaultName = false; users[it.id] = it
        }
        return Post(nextId(), author.id).also {
            it.type = "article"; it.content = title; it.detail = content; it.subjectId = subjectId; posts[it.id] = it
        }
    }

    /** An official notice to every user (filter "official"), opening route when tapped. */
    fun broadcast(message: String, route: String) = users.keys.forEach { notify(it, "official", "official", message) { n -> n.route = route } }

    /** A pet reminder and its notice (filter "reminder"); dates as yyyy-MM-dd HH:mm:ss. */
    fun addReminder(userId: String, petId: String, title: String, start: String, end: String): Reminder {
        val r = Reminder(nextId(), userId, petId, title, start, end)
        reminders[r.id] = r
        notify(userId, "reminder", "reminder", title) { it.relatedId = r.id }
        return r
    }

    // ---- state changes shared by the routes ----

    fun login(u: User): String {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = u.id
        u.lastOnline = now()
        return token
    }

    fun notify(userId: String, filter: String, type: String, message: String, setup: (Notice) -> Unit = {}) {
        val n = Notice(nextId(), userId, filter, type, message)
        setup(n)
        notices[n.id] = n
    }

    fun hashtag(name: String): Hashtag {
        val clean = name.trim().removePrefix("#")
        return hashtags.values.firstOrNull { it.name.equals(clean, true) } ?: Hashtag(nextId(), clean).also {
            hashtags[it.id] = it
            val g = Group("tag" + it.id, "#$clean").apply { hashtagId = it.id }
            groups[g.id] = g
            it.chatRoomId = g.id
        }
    }

    fun store(owner: String, part: Part, kind: String, thumbnail: String? = null): Media {
        val token = UUID.randomUUID().toString().replace("-", "").take(20)
        val ext = part.fileName?.substringAfterLast('.', "")?.takeIf { it.length in 1..4 } ?: if (kind == "video") "mp4" else "jpg"
        val path = "/static/uploads/$token.$ext"
        val type = part.type.ifEmpty { if (kind == "video") "video/mp4" else "image/jpeg" }
        files[path] = Raw(part.bytes, type)
        val img = if (kind == "image") runCatching { ImageIO.read(part.bytes.inputStream()) }.getOrNull() else null
        val m = Media(token, owner, kind, staticBase + path, thumbnail ?: staticBase + path, img?.width ?: 0, img?.height ?: 0)
        media[token] = m
        return m
    }

    /** A stored PNG of one plain colour with optional lines of text; returns its URL. */
    fun storePng(name: String, w: Int, h: Int, color: Color, lines: List<String> = emptyList()): String {
        val path = "/static/generated/$name.png"
        files[path] = Raw(png(w, h, color, lines), "image/png")
        return staticBase + path
    }

    fun url(token: String): String = media[token]?.url ?: ""

    fun canSee(p: Post, viewer: User?): Boolean = posts.containsKey(p.id) && (viewer == null || viewer.id !in p.hiddenBy) &&
        (p.visibility == "public" || p.userId == viewer?.id || (p.visibility == "visibleToBeTags" && viewer?.id in p.userTags))

    fun followerCount(u: User) = users.values.count { u.id in it.following }
    fun userPosts(u: User) = posts.values.filter { it.userId == u.id }

    // ---- JSON views ----

    fun brief(u: User, viewer: User?): LinkedHashMap<String, Any?> {
        val followed = viewer != null && u.id in viewer.following
        val followsYou = viewer != null && viewer.id in u.following
        val userPets = pets.values.filter { it.ownerId == u.id }
        return linkedMapOf("id" to u.id, "userID" to u.id, "name" to u.name, "type" to "user",
            "profilePicture" to url(u.profilePictureToken), "profilePic" to url(u.profilePictureToken),
            "followerCount" to followerCount(u), "postCount" to userPosts(u).size, "petCount" to userPets.size,
            "photoCount" to imageCount(u), "isFollowed" to followed, "isFollowedYou" to followsYou,
            "isMutualFollowing" to (followed && followsYou), "level" to 1, "achNickname" to achievementNickname(), "clothes" to cloth(u.clothID),
            "relationshipCount" to 0, "relationship" to emptyList<Any>(), "lastOnlineTime" to u.lastOnline,
            "distance" to distanceText(viewer?.lat, viewer?.long, u.lat, u.long))
    }

    fun petBrief(p: Pet, viewer: User?) = linkedMapOf<String, Any?>("id" to p.id, "petID" to p.id, "name" to p.fields["name"], "type" to "pet",
        "profilePicture" to url(p.fields["profilePictureToken"] ?: ""), "followerCount" to p.followers.size,
        "isFollowed" to (viewer != null && viewer.id in p.followers), "isFollowedYou" to false, "isMutualFollowing" to false,
        "postCount" to posts.values.count { it.petId == p.id }, "achNickname" to achievementNickname(), "clothes" to cloth(""), "level" to 1)

    fun profile(u: User, viewer: User?, token: String? = null): LinkedHashMap<String, Any?> {
        val district = districts.firstOrNull { it.id == u.districtID }
        return brief(u, viewer).apply {
            putAll(linkedMapOf("token" to token, "profilePicture" to url(u.profilePictureToken), "currentExp" to 0, "levelUpExp" to 100,
                "region" to (if (u.areaCode == "86") "china" else "international"), "method" to u.method,
                "isDefaultName" to u.isDefaultName, "cloth" to cloth(u.clothID), "lastLat" to u.lat, "lastLong" to u.long,
                "isFirstLogin" to u.isFirstLogin, "isActivatedPassword" to u.password.isNotEmpty(), "isActivatedPhone" to u.phone.isNotEmpty(),
                "userType" to "normal", "email" to u.email, "phone" to u.phone, "createdDate" to u.created,
                "profilePictureToken" to u.profilePictureToken, "banner" to url(u.bannerToken), "bannerToken" to u.bannerToken,
                "about" to u.about, "gender" to u.gender, "dateOfBirth" to u.dateOfBirth, "districtID" to u.districtID,
                "districtName" to (district?.name ?: ""), "personalStatus" to "", "facebookName" to "", "wechatName" to "",
                "areaCode" to (u.areaCode.toIntOrNull() ?: -1), "credit" to 0, "follower" to followerCount(u),
                "followingPet" to u.followingPets.size, "followingUser" to u.following.size, "imageCount" to imageCount(u),
                "isActivatedEmail" to u.email.isNotEmpty(), "isFacebookAccount" to u.facebookToken.isNotEmpty(),
                "isAboutInputted" to u.about.isNotEmpty(), "isEmailValid" to u.email.contains('@'),
                "pets" to pets.values.filter { it.ownerId == u.id }.map { pet(it, viewer) }))
        }
    }

    fun imageCount(u: User) = media.values.count { m -> m.postId?.let { posts[it] }?.userId == u.id }

    fun achievementNickname() = linkedMapOf("id" to "", "name" to "", "desc" to "")
    /** Clothes as the app shows them: an image under /static/clothes (every user starts in clothes "1"). */
    fun cloth(id: String) = linkedMapOf("id" to id, "image" to (if (id.isEmpty()) "" else "$staticBase/static/clothes/$id.png"), "productID" to "")

    fun matchingImage(token: String, seq: Int): Map<String, Any?> {
        val m = media[token]
        return linkedMapOf("id" to token, "imageToken" to token, "url" to (m?.url ?: ""), "thumbnailURL" to (m?.thumbnail ?: ""),
            "seq" to seq, "width" to (m?.width ?: 0), "height" to (m?.height ?: 0))
    }

    fun pet(p: Pet, viewer: User?): LinkedHashMap<String, Any?> {
        val owner = users[p.ownerId]
        val f = p.fields
        val district = districts.firstOrNull { it.id == f["districtID"] }
        return linkedMapOf("id" to p.id, "petID" to p.id, "petId" to p.id, "petType" to f["petType"], "name" to (f["name"] ?: ""),
            "variety" to f["variety"], "petTypeID" to f["petTypeID"], "gender" to f["gender"], "varietyID" to f["varietyID"],
            "dateOfBirth" to f["dateOfBirth"], "districtID" to f["districtID"], "districtName" to district?.name,
            "placeOfBirth" to f["placeOfBirth"], "constellation" to "", "age" to age(f["dateOfBirth"]),
            "weight" to (f["weight"]?.toFloatOrNull() ?: 0f), "about" to f["about"],
            "profilePicture" to url(f["profilePictureToken"] ?: ""), "profilePictureToken" to f["profilePictureToken"],
            "profilePictureOriginal" to url(f["profilePictureToken"] ?: ""),
            "banner" to url(f["bannerToken"] ?: ""), "bannerToken" to f["bannerToken"], "follower" to p.followers.size,
            "imageCount" to media.values.count { m -> m.postId?.let { posts[it] }?.petId == p.id },
            "ownerID" to p.ownerId, "ownerName" to owner?.name, "ownerProfilePicture" to url(owner?.profilePictureToken ?: ""),
            "isFollowed" to (viewer != null && viewer.id in p.followers), "isFollowedYou" to false, "isMutualFollowing" to false,
            "isSterilized" to (if (f["isSterilized"] == "true") 1 else f["isSterilized"]?.toIntOrNull() ?: 0), "vaccineDate" to f["vaccineDate"], "dewormingDate" to f["dewormingDate"],
            "isAboutInputted" to !f["about"].isNullOrEmpty(), "reminderCount" to reminders.values.count { it.petId == p.id },
            "cloth" to cloth(f["clothID"] ?: ""), "clothes" to cloth(f["clothID"] ?: ""),
            "matchingBanStatus" to (if (p.reportedBy.size >= 3) "banned" else "ALLOW"), "isMatching" to (f["isMatching"] == "true"),
            "matchingDesc" to f["matchingDesc"], "price" to (f["price"]?.toFloatOrNull() ?: 0f), "isNeuter" to (f["isNeuter"] == "true"),
            "pregnancyHistory" to f["pregnancyHistory"],
            "bloodCerts" to p.bloodCerts.mapIndexed { i, t -> matchingImage(t, i) },
            "healthCerts" to p.healthCerts.mapIndexed { i, t -> matchingImage(t, i) },
            "descImages" to p.descImages.mapIndexed { i, t -> matchingImage(t, i) })
    }

    /** A pet as the matching screens read it (Match / PetMatch): the pet plus distance, districts and like rate. */
    fun matchPet(p: Pet, viewer: User?): LinkedHashMap<String, Any?> {
        val owner = users[p.ownerId]
        val district = districts.firstOrNull { it.id == p.fields["districtID"] }
        val got = reacts.filter { it.toPet == p.id }
        return pet(p, viewer).apply {
            put("distance", distanceKm(viewer?.lat, viewer?.long, owner?.lat, owner?.long))
            put("parentDistrict", district?.parentName ?: ""); put("district", district?.name ?: "")
            put("likeRate", if (got.isEmpty()) 0f else got.count { it.like }.toFloat() / got.size)
            put("ageType", ""); put("matchPermission", true); put("latitude", owner?.lat); put("longitude", owner?.long)
            put("descImage", p.descImages.firstOrNull()?.let { matchingImage(it, 0) })
        }
    }

    fun image(m: Media) = linkedMapOf<String, Any?>("id" to m.token, "imageToken" to m.token, "url" to m.url,
        "thumbnailURL" to m.thumbnail, "thumbnailUrl" to m.thumbnail, "width" to m.width, "height" to m.height,
        "mediaType" to m.kind, "type" to m.kind, "seq" to 0, "ready" to true, "postID" to m.postId,
        "userID" to m.ownerId, "createdDate" to m.created, "created_date" to m.created)

    fun postData(p: Post, viewer: User?, withComments: Boolean = false): LinkedHashMap<String, Any?> {
        val author = users[p.userId]
        val pet = pets[p.petId]
        val items = p.media.mapNotNull { media[it] }
        val top = comments.values.filter { it.postId == p.id && it.parentId.isEmpty() }
        return linkedMapOf("type" to p.type, "id" to p.id, "content" to p.content, "created_date" to p.created, "createdAt" to p.created,
            "like" to p.likes.size, "share" to 0, "username" to author?.name, "name" to author?.name, "userID" to p.userId,
            "profilePic" to url(author?.profilePictureToken ?: ""), "petID" to pet?.id, "petName" to pet?.fields?.get("name"),
            "petProfilePic" to url(pet?.fields?.get("profilePictureToken") ?: ""),
            "distance" to distanceText(viewer?.lat, viewer?.long, p.lat, p.long),
            "totalComment" to comments.values.count { it.postId == p.id }, "readCount" to p.readCount,
            "likedUsers" to p.likes.toList().takeLast(5).mapNotNull { users[it] }.map { brief(it, viewer) },
            "achNickname" to achievementNickname(), "comments" to (if (withComments) top.take(3).map { comment(it, viewer) } else emptyList()),
            "images" to items.map { image(it) }, "image" to items.firstOrNull()?.let { image(it) },
            "usertags" to p.userTags.mapNotNull { users[it] }.map { brief(it, viewer) },
            "hashtags" to p.hashtags.mapNotNull { hashtags[it] }.map { linkedMapOf("id" to it.id, "hashtag" to it.name, "name" to it.name) },
            "isLiked" to (viewer != null && viewer.id in p.likes), "isRepost" to false,
            "isFollowed" to (viewer != null && (p.userId in viewer.following || (pet != null && viewer.id in pet.followers))),
            "coverImg" to (items.firstOrNull()?.thumbnail ?: ""), "mediaType" to (items.firstOrNull()?.kind ?: "image"),
            "detail" to p.detail, "visibility" to p.visibility, "intro" to p.content.take(80), "location" to p.location)
    }

    /** A post as a feed entry (FeedItem / PostEnvelope). */
    fun feedItem(p: Post, viewer: User?, withComments: Boolean = false) =
        linkedMapOf<String, Any?>("type" to p.type, "id" to p.id, "post" to postData(p, viewer, withComments))

    fun comment(c: Comment, viewer: User?, withReplies: Boolean = true): LinkedHashMap<String, Any?> {
        val author = users[c.userId]
        val replies = comments.values.filter { it.parentId == c.id }
        return linkedMapOf("achNickname" to achievementNickname(), "id" to c.id, "content" to c.content, "created_date" to c.created,
            "like" to c.likes.size, "name" to author?.name, "profilePic" to url(author?.profilePictureToken ?: ""),
            "userID" to c.userId, "isLiked" to (viewer != null && viewer.id in c.likes), "totalComment" to replies.size,
            "comments" to (if (withReplies) replies.take(3).map { comment(it, viewer, false) } else emptyList()))
    }

    fun tagPosts(h: Hashtag, viewer: User?) = posts.values.filter { h.id in it.hashtags && canSee(it, viewer) }.reversed()

    fun hashtag(h: Hashtag, viewer: User?): LinkedHashMap<String, Any?> {
        val list = tagPosts(h, viewer)
        val images = list.flatMap { it.media }.mapNotNull { media[it] }
        val members = groups[h.chatRoomId]?.members ?: h.members
        return linkedMapOf("id" to h.id, "hashtag" to h.name, "name" to h.name, "groupID" to h.chatRoomId, "chatRoomID" to h.chatRoomId,
            "chatRoomId" to h.chatRoomId, "memberCount" to members.size.toString(), "coverImage" to (images.firstOrNull()?.thumbnail ?: ""),
            "total" to list.size, "postCount" to list.size, "imageCount" to images.size, "readCount" to list.sumOf { it.readCount },
            "lastPostTime" to (list.firstOrNull()?.created ?: h.created), "desc" to "", "hotProducts" to emptyList<Any>(),
            "join" to (viewer != null && viewer.id in members), "isJoin" to (viewer != null && viewer.id in members),
            "data" to list.take(3).map { linkedMapOf("type" to "post", "obj" to postData(it, viewer)) })
    }

    /** The event as released (the app's own EventBo JSON) with the server's fields over it. */
    fun event(e: Event, viewer: User?): JsonObject {
        val author = users[e.authorId]
        val group = groups[e.groupId]
        val joinedUsers = e.joined.mapNotNull { users[it] }.map {
            linkedMapOf("id" to it.id.toInt(), "uid" to it.id.toInt(), "name" to it.name, "profilePicture" to url(it.profilePictureToken))
        }
        val tags = e.hashtags.mapNotNull { hashtags[it] }
        val joined = viewer != null && viewer.id in e.joined
        val out = e.body.deepCopy()
        linkedMapOf("id" to e.id, "eventID" to e.id, "authorUserID" to e.authorId, "authorName" to author?.name,
            "authorProfilePicture" to url(author?.profilePictureToken ?: ""), "releaseTime" to e.created, "release" to e.release,
            "status" to e.status, "endActStatus" to e.endActStatus, "groupChatId" to e.groupId, "groupChatName" to group?.name,
            "userJoinList" to joinedUsers, "users" to joinedUsers, "totalUsers" to e.joined.size,
            "isJoin" to joined, "joined" to joined, "isJoinActivity" to joined,
            "isJoinGroup" to (viewer != null && group != null && viewer.id in group.members),
            "isOwner" to (viewer?.id == e.authorId), "isEvent" to true,
            "hashtag" to tags.map { linkedMapOf("id" to it.id, "actId" to e.id, "tid" to it.id, "topicName" to it.name, "topicId" to it.id) },
            "tags" to tags.map { linkedMapOf("id" to it.id, "name" to it.name) }).forEach { (k, v) -> out.add(k, gson.toJsonTree(v)) }
        return out
    }

    fun group(g: Group) = linkedMapOf("id" to g.id, "eventId" to g.eventId, "pic" to g.pic.ifEmpty { "$staticBase/static/profile/group_icon_default.png" },
        "name" to g.name, "groupId" to g.id, "joinUserCount" to g.members.size)

    fun notice(n: Notice, viewer: User?) = linkedMapOf<String, Any?>("id" to n.id, "itemId" to n.id, "type" to n.type,
        "filter" to n.filter, "message" to n.message, "detail" to n.detail.ifEmpty { n.message }, "image" to n.image, "route" to n.route,
        "read" to n.read, "createdDate" to n.created, "created_date" to n.created, "relatedID" to n.relatedId, "relatedId" to n.relatedId,
        "user" to users[n.fromUserId]?.let { brief(it, viewer) },
        "expectedStartDate" to reminders[n.relatedId]?.start, "expectedEndDate" to reminders[n.relatedId]?.end)

    fun reminder(r: Reminder) = linkedMapOf<String, Any?>("id" to r.id, "title" to r.title, "tagID" to r.tagId, "tagName" to r.tagName,
        "tagImage" to "", "location" to r.location, "isAllDay" to r.isAllDay, "minutesAdvance" to r.minutesAdvance,
        "expectedStartDate" to r.start, "expectedEndDate" to r.end, "actualStartDate" to r.start, "actualEndDate" to r.end,
        "petID" to pets[r.petId]?.let { linkedMapOf("id" to it.id, "name" to it.fields["name"], "profilePicture" to url(it.fields["profilePictureToken"] ?: "")) })

    fun district(d: District, here: District? = null) = linkedMapOf<String, Any?>("id" to d.id, "value" to d.id, "lat" to d.lat.toString(),
        "long" to d.long.toString(), "parentDistrictID" to d.parentId, "name" to d.name, "fullname" to "${d.parentName} ${d.name}",
        "fullids" to "${d.parentId},${d.id}", "letter" to d.letter, "isLocation" to (d == here))

    fun nearestDistrict(lat: Double?, long: Double?): District? =
        if (lat == null || long == null || (lat == 0.0 && long == 0.0)) null else districts.minByOrNull { distanceKm(lat, long, it.lat, it.long) ?: 0.0 }

    companion object {
        fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

        fun distanceKm(lat1: Double?, long1: Double?, lat2: Double?, long2: Double?): Double? {
            if (lat1 == null || long1 == null || lat2 == null || long2 == null) return null
            val r = PI / 180
            val dLat = (lat2 - lat1) * r
            val dLong = (long2 - long1) * r
            val a = sin(dLat / 2) * sin(dLat / 2) + cos(lat1 * r) * cos(lat2 * r) * sin(dLong / 2) * sin(dLong / 2)
            return 6371 * 2 * atan2(sqrt(a), sqrt(1 - a))
        }

        fun distanceText(lat1: Double?, long1: Double?, lat2: Double?, long2: Double?): String =
            distanceKm(lat1, long1, lat2, long2)?.let { String.format("%.1f", it) } ?: ""

        /** Age from a yyyy-MM-dd birth date: "2 years" or "5 months". */
        fun age(birth: String?): String {
            val date = runCatching { SimpleDateFormat("yyyy-MM-dd").parse(birth ?: "") }.getOrNull() ?: return ""
            val months = ((System.currentTimeMillis() - date.time) / (1000L * 60 * 60 * 24 * 30)).toInt()
            return if (months >= 12) "${months / 12} years" else "$months months"
        }

        fun png(w: Int, h: Int, color: Color, lines: List<String> = emptyList()): ByteArray {
            val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
            val g = img.createGraphics()
            g.color = color; g.fillRect(0, 0, w, h)
            g.color = Color.WHITE
            lines.forEachIndexed { i, line -> runCatching { g.drawString(line, 16, 32 + i * 20) } }
            g.dispose()
            return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        }
    }
}
