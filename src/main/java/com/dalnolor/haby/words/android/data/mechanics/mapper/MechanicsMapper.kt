/*
 * Turns server question records into the entities each game mechanic plays, and answers two
 * questions about them: which images must be downloaded, and whether a question can be played with
 * the bitmaps already cached. mapToMechanicEntity chooses a builder from the question type id and
 * fills it from the answers, from optional JSON payloads parsed by getPayload, and from fields
 * such as timeLimit or assetURL. convertToMechanicEntity adds an empty-answers check around it.
 * getImageUrls and isMechanicCorrectToPlay each call convertToMechanicEntity again for every
 * question, so entities are rebuilt, and shuffled anew, on every call rather than shared.
 * Conversion failures come back as null and are logged in the background.
 */
package com.dalnolor.haby.words.android.data.mechanics.mapper

import com.google.gson.Gson
import com.dalnolor.haby.words.android.data.mechanics.model.AppearingCaptureEntity
import com.dalnolor.haby.words.android.data.mechanics.model.AppearingCaptureEntityQuestionPayload
import com.dalnolor.haby.words.android.data.mechanics.model.AppearingCaptureMechanicEntity
import com.dalnolor.haby.words.android.data.mechanics.model.CaptchaItemEntity
import com.dalnolor.haby.words.android.data.mechanics.model.CaptchaMechanicEntity
import com.dalnolor.haby.words.android.data.mechanics.model.ColumnItemEntity
import com.dalnolor.haby.words.android.data.mechanics.model.ColumnsEntityAnswerPayload
import com.dalnolor.haby.words.android.data.mechanics.model.ColumnsEntityQuestionPayload
import com.dalnolor.haby.words.android.data.mechanics.model.ColumnsNewMechanicEntity
import com.dalnolor.haby.words.android.data.mechanics.model.ImageBinsEntity
import com.dalnolor.haby.words.android.data.mechanics.model.ImageBinsEntityQuestionPayload
import com.dalnolor.haby.words.android.data.mechanics.model.ImageBinsEntityQuestionPayloadItem
import com.dalnolor.haby.words.android.data.mechanics.model.ImageBinsMechanicEntity
import com.dalnolor.haby.words.android.data.mechanics.model.ImageGapItemAnswerPayload
import com.dalnolor.haby.words.android.data.mechanics.model.ImageGapItemEntity
import com.dalnolor.haby.words.android.data.mechanics.model.ImageGapsMechanicEntity
import com.dalnolor.haby.words.android.data.mechanics.model.ImageOrderEntityAnswerPayload
import com.dalnolor.haby.words.android.data.mechanics.model.ImageOrderEntityQuestionPayload
import com.dalnolor.haby.words.android.data.mechanics.model.ImageOrderItemEntity
import com.dalnolor.haby.words.android.data.mechanics.model.ImageOrderMechanicEntity
import com.dalnolor.haby.words.android.data.mechanics.model.ImageTextGapItemAnswerPayload
import com.dalnolor.haby.words.android.data.mechanics.model.ImageTextGapsMechanicEntity
import com.dalnolor.haby.words.android.data.mechanics.model.PairOptionItemEntity
import com.dalnolor.haby.words.android.data.mechanics.model.RoamingCaptureEntity
import com.dalnolor.haby.words.android.data.mechanics.model.RoamingCaptureEntityQuestionPayload
import com.dalnolor.haby.words.android.data.mechanics.model.RoamingCaptureMechanicEntity
import com.dalnolor.haby.words.android.data.mechanics.model.SentenceGapItemEntity
import com.dalnolor.haby.words.android.data.mechanics.model.SentenceGapsItemQuestionPayload
import com.dalnolor.haby.words.android.data.mechanics.model.SentenceGapsMechanicEntity
import com.dalnolor.haby.words.android.data.mechanics.model.TinderItemEntity
import com.dalnolor.haby.words.android.data.mechanics.model.TinderMechanicEntity
import com.dalnolor.haby.words.android.data.mechanics.model.TinderMechanicEntityQuestionPayload
import com.dalnolor.haby.words.android.data.mechanics.model.TinderMechanicEntityQuestionPayloadItem
import com.dalnolor.haby.words.android.data.mechanics.model.TriviaItemEntity
import com.dalnolor.haby.words.android.data.mechanics.model.TriviaMechanicEntity
import com.dalnolor.haby.words.android.data.mechanics.model.UQuestionPayload
import com.dalnolor.haby.words.android.data.mechanics.model.WordSearchItemEntity
import com.dalnolor.haby.words.android.data.mechanics.model.WordSearchMechanicEntity
import com.dalnolor.haby.words.android.data.networking.model.QuestionSchema
import com.dalnolor.haby.words.android.data.repository.MechanicImagesRepository
import com.dalnolor.haby.words.android.domain.ExceptionLogger
import com.dalnolor.haby.words.android.presentation.mechanics.captcha.CaptchaViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.columns.ColumnItem
import com.dalnolor.haby.words.android.presentation.mechanics.common.PairOptionItem
import com.dalnolor.haby.words.android.presentation.mechanics.image_gap.ImageGapViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.image_order.ImageOrderViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.sentence_gap.SentenceGapViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.word_search.WordSearchViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * Builds the entity for one question, or returns null when the question has no answers or its
 * type's builder fails. The cast is unchecked, so T must be the entity class built for the
 * question's type id; getImageUrls and isMechanicCorrectToPlay pair each MechanicTypes value with
 * the matching class.
 */
fun <T> convertToMechanicEntity(question: QuestionSchema): T? {
    try {
        // Every builder below derives its items from answers, so an empty list is rejected here
        // before any builder runs.
        if (question.answers.isEmpty()) throw MechanicParseException(question, "question.answers.isEmpty()")
        @Suppress("UNCHECKED_CAST")
        return question.mapToMechanicEntity() as T?
    } catch (e: MechanicParseException) {
        // Logging is launched without waiting for it, so the caller gets null at once while the
        // exception is reported.
        GlobalScope.launch {
            ExceptionLogger.logException(e)
        }
    }
    return null
}

/**
 * Collects every image URL the given questions refer to, so they can be fetched before play. The
 * URLs are returned in question order; duplicates are kept, and within one question their order
 * follows the shuffle done during conversion.
 */
fun getImageUrls(questions: List<QuestionSchema>): ArrayList<String> {
    val imageUrls = arrayListOf<String>()
    questions.forEach {
        // Types whose entities carry no images (sentence gaps, columns, word search and any
        // unlisted type) fall through to the empty else and add nothing.
        when (MechanicTypes.fromTypeId(it.questionTypeId)) {
            // A question that fails to convert adds nothing, and items without an image are
            // dropped. For example, a captcha with three answers, one of them lacking an assetURL,
            // adds two URLs.
            MechanicTypes.CAPTCHA -> convertToMechanicEntity<CaptchaMechanicEntity>(
                it
            )?.items?.mapNotNull { item -> item.imageUrl }?.let { urls ->
                imageUrls.addAll(
                    urls
                )
            }
            MechanicTypes.ROAMING_CAPTURE -> convertToMechanicEntity<RoamingCaptureMechanicEntity>(
                it
            )?.items?.mapNotNull { item -> item.imageUrl }?.let { urls ->
                imageUrls.addAll(
                    urls
                )
            }
            MechanicTypes.APPEARING_CAPTURE -> convertToMechanicEntity<AppearingCaptureMechanicEntity>(
                it
            )?.items?.mapNotNull { item -> item.imageUrl }?.let { urls ->
                imageUrls.addAll(
                    urls
                )
            }
            // U_QUESTION and TRIVIA share one entity class, which has a single optional asset
            // rather than per-item images.
            MechanicTypes.U_QUESTION, MechanicTypes.TRIVIA -> convertToMechanicEntity<TriviaMechanicEntity>(
                it
            )?.assetURL?.let { url -> imageUrls.add(url) }
            MechanicTypes.TINDER -> convertToMechanicEntity<TinderMechanicEntity>(it)?.items?.mapNotNull { item -> item.imageUrl }
                ?.let { urls ->
                    imageUrls.addAll(
                        urls
                    )
                }
            // map is enough here because the image bins builder requires every answer's assetURL
            // with !!, so no item reaches this point without one.
            MechanicTypes.IMAGE_BINS -> convertToMechanicEntity<ImageBinsMechanicEntity>(it)?.items?.map { item -> item.imageUrl }
                ?.let { urls -> imageUrls.addAll(urls) }
            // Image gaps and image-text gaps each show one picture, taken from the question's own
            // assetURL.
            MechanicTypes.IMAGE_GAPS -> convertToMechanicEntity<ImageGapsMechanicEntity>(it)?.imageUrl?.let { url ->
                imageUrls.add(
                    url
                )
            }
            MechanicTypes.IMAGE_TEXT_GAPS -> convertToMechanicEntity<ImageTextGapsMechanicEntity>(
                it
            )?.imageUrl?.let { url ->
                imageUrls.add(
                    url
                )
            }
            // The null URLs are removed only after mapping, inside the let, because image-order
            // answers may lack an assetURL.
            MechanicTypes.IMAGE_ORDER -> convertToMechanicEntity<ImageOrderMechanicEntity>(it)?.answers?.map { item -> item.imageUrl }
                ?.let { urls -> imageUrls.addAll(urls.mapNotNull { url -> url }) }
            else -> {
            }
        }
    }
    // Only contains URLs from questions that converted successfully.
    return imageUrls
}

// Converts an untyped payload into the requested type through a Gson JSON tree.
fun <T : Any> getPayload(response: QuestionSchema, payload: Any?, type: KClass<T>): T? {
    // A missing payload yields null without logging, since several builders treat the payload as
    // optional.
    if (payload == null) return null
    return try {
        val gson = Gson()
        val jsonElement = gson.toJsonTree(payload)
        // asJsonObject throws when the payload is not a JSON object, such as a list or a bare
        // string; that lands in the catch below along with any Gson mapping error.
        gson.fromJson(jsonElement.asJsonObject, type.java) as T
    } catch (e: Exception) {
        GlobalScope.launch {
            ExceptionLogger.logException(MechanicParseException(response, e.toString()))
        }
        null
    }
}

/**
 * Decides whether a question can be played now: it must convert, and every image it needs must
 * already be in the repository's bitmap cache. Any type not listed, or any conversion failure,
 * gives false.
 */
fun isMechanicCorrectToPlay(
    mechanicImagesRepository: MechanicImagesRepository,
    question: QuestionSchema
): Boolean {
    // The cache is keyed by image URL, the same strings getImageUrls collects, so a question
    // passes only after those downloads have landed in it.
    val images = mechanicImagesRepository.bitmapCache
    return when (MechanicTypes.fromTypeId(question.questionTypeId)) {
        // all would be true on an empty list, but convertToMechanicEntity rejects questions
        // without answers, so items here always has at least one entry.
        MechanicTypes.CAPTCHA -> convertToMechanicEntity<CaptchaMechanicEntity>(question)
            ?.items?.all {
                images[it.imageUrl] != null
            } ?: false
        MechanicTypes.ROAMING_CAPTURE -> convertToMechanicEntity<RoamingCaptureMechanicEntity>(question)
            ?.items?.all {
                images[it.imageUrl] != null
            } ?: false
        MechanicTypes.APPEARING_CAPTURE -> convertToMechanicEntity<AppearingCaptureMechanicEntity>(question)
            ?.items?.all {
                images[it.imageUrl] != null
            } ?: false
        // A trivia question without an asset needs no image and is playable as soon as it
        // converts.
        MechanicTypes.U_QUESTION, MechanicTypes.TRIVIA -> convertToMechanicEntity<TriviaMechanicEntity>(
            question
        )
            ?.let { it.assetURL == null || images[it.assetURL] != null } ?: false
        MechanicTypes.TINDER -> convertToMechanicEntity<TinderMechanicEntity>(question)
            ?.let { entity ->
                if (entity.items.any { images[it.imageUrl] == null && it.title == null })
                    return false
                // Also requires the question payload to define bins.
                entity.options.bins != null
            } ?: false
        MechanicTypes.IMAGE_BINS -> convertToMechanicEntity<ImageBinsMechanicEntity>(question)
            ?.items?.all { images[it.imageUrl] != null } ?: false
        // Unlike the other branches, a failure here is logged, whether the conversion fails or the
        // content is incomplete.
        MechanicTypes.SENTENCE_GAPS -> convertToMechanicEntity<SentenceGapsMechanicEntity>(question)
            ?.let {
                // Playable only when the sentence is non-empty, contains at least one empty answer
                // gap, and at least one option exists. For example, a sentence with no "_____"
                // token converts fine but is rejected here.
                return if (!(it.sentence.isNullOrEmpty() || !it.sentence.any { item -> item.state == SentenceGapViewModel.SentenceGapItemStates.ANSWER_EMPTY } || it.options.isNullOrEmpty())) true else {
                    GlobalScope.launch {
                        ExceptionLogger.logException(
                            MechanicParseException(question)
                        )
                    }
                    false
                }
            } ?: run {
                GlobalScope.launch {
                    ExceptionLogger.logException(
                        MechanicParseException(question)
                    )
                }
                false
            }
        // return leaves the function directly with the cache check; the ?: false is reached only
        // when conversion fails.
        MechanicTypes.IMAGE_GAPS -> convertToMechanicEntity<ImageGapsMechanicEntity>(question)?.let {
            return images[it.imageUrl] != null
        } ?: false
        MechanicTypes.IMAGE_TEXT_GAPS -> convertToMechanicEntity<ImageTextGapsMechanicEntity>(
            question
        )
            ?.let {
                return images[it.imageUrl] != null
            } ?: false
        // Each ordered answer needs its image cached, so an answer without an assetURL passes only
        // if the cache holds an entry for a null key.
        MechanicTypes.IMAGE_ORDER -> convertToMechanicEntity<ImageOrderMechanicEntity>(question)?.answers?.all {
            images[it.imageUrl] != null
        } ?: false
        // Columns need no images, only a successful conversion.
        MechanicTypes.COLUMNS -> (convertToMechanicEntity<ColumnsNewMechanicEntity>(question) != null)
        // Like columns, word search is text only, so a successful conversion is enough.
        MechanicTypes.WORD_SEARCH -> (convertToMechanicEntity<WordSearchMechanicEntity>(question) != null)
        else -> false
    }
}

/**
 * Builds the entity for this question's mechanic type. Each implemented branch catches every
 * exception and returns null, so any failed !! on a required field, or a required payload that did
 * not parse, turns the whole question into null rather than a partial entity. Branches with empty
 * bodies produce no entity.
 */
fun QuestionSchema.mapToMechanicEntity(): Any? {
    return when (MechanicTypes.fromTypeId(this.questionTypeId)) {
        MechanicTypes.UNKNOWN -> {

        }
        MechanicTypes.CAPTCHA -> {
            try {
                // Answers are shuffled so the on-screen order varies between builds. Every item
                // starts unselected, and isCorrect is required.
                CaptchaMechanicEntity(this.answers.shuffled().map {
                    CaptchaItemEntity(
                        it.answerId,
                        CaptchaViewModel.CaptchaItemStates.UNSELECTED,
                        it.assetURL,
                        it.isCorrect!!
                    )
                })
            } catch (e: Exception) {
                null
            }
        }
        MechanicTypes.ROAMING_CAPTURE -> {
            try {
                // Answers keep their server order. The question payload is optional here and may
                // be null, but timeLimit is required.
                RoamingCaptureMechanicEntity(
                    this.answers.map {
                        RoamingCaptureEntity(
                            answerId = it.answerId,
                            title = it.title,
                            imageUrl = it.assetURL,
                            isCorrect = it.isCorrect!!
                        )
                    },
                    getPayload(
                        this,
                        this.questionPayload,
                        RoamingCaptureEntityQuestionPayload::class
                    ),
                    this.timeLimit!!
                )
            } catch (e: Exception) {
                null
            }
        }
        MechanicTypes.APPEARING_CAPTURE -> {
            try {
                AppearingCaptureMechanicEntity(
                    this.answers.map { answerEntity ->
                        AppearingCaptureEntity(
                            answerId = answerEntity.answerId,
                            title = answerEntity.title,
                            imageUrl = answerEntity.assetURL,
                            isCorrect = answerEntity.isCorrect!!
                        )
                    },
                    getPayload(
                        this,
                        this.questionPayload,
                        AppearingCaptureEntityQuestionPayload::class
                    ),
                    this.timeLimit!!
                )
            } catch (e: Exception) {
                null
            }
        }
        MechanicTypes.U_QUESTION -> createTriviaEntity(this)
        MechanicTypes.TRIVIA -> createTriviaEntity(this)
        MechanicTypes.TINDER -> {
            try {
                // Both each answer's payload and the question payload are required; a missing one
                // makes the whole Tinder entity null. title stays optional, which
                // isMechanicCorrectToPlay relies on.
                TinderMechanicEntity(
                    this.answers.shuffled().map {
                        TinderItemEntity(
                            it.answerId,
                            it.assetURL,
                            getPayload(
                                this,
                                it.answerPayload,
                                TinderMechanicEntityQuestionPayloadItem::class
                            )!!,
                            it.title
                        )
                    },
                    getPayload(
                        this,
                        this.questionPayload,
                        TinderMechanicEntityQuestionPayload::class
                    )!!
                )
            } catch (e: Exception) {
                null
            }
        }
        MechanicTypes.TRUE_FALSE -> {

        }
        MechanicTypes.IMAGE_BINS -> {
            try {
                // Each answer payload supplies the bin id the image belongs to; both that payload
                // and the assetURL are required.
                val imageBins = this.answers.shuffled().map { answerEntity ->
                    ImageBinsEntity(
                        getPayload(
                            this,
                            answerEntity.answerPayload,
                            ImageBinsEntityQuestionPayloadItem::class
                        )!!.id, answerEntity.assetURL!!
                    )
                }
                // Copies each bin's picture from the answer carrying the same id, leaving an empty
                // string when none matches. For example, a bin with id 2 takes the URL of the
                // answer whose payload id is 2. The question payload itself is required.
                val payload =
                    getPayload(this, this.questionPayload, ImageBinsEntityQuestionPayload::class)
                        ?.let { imageBinsEntityQuestionPayload ->
                            imageBinsEntityQuestionPayload.bins.forEach { bin ->
                                bin.imageUrl =
                                    imageBins.find { imageBin -> imageBin.id == bin.id }
                                        ?.let { imageBin -> imageBin.imageUrl }
                                        ?: ""
                            }
                            imageBinsEntityQuestionPayload
                        }!!
                ImageBinsMechanicEntity(
                    imageBins,
                    payload,
                    this.timeLimit!!
                )
            } catch (e: Exception) {
                null
            }
        }
        MechanicTypes.SENTENCE_GAPS -> {
            try {
                val payload =
                    getPayload(this, this.questionPayload, SentenceGapsItemQuestionPayload::class)!!
                // Splits on single spaces and drops blank tokens, so runs of spaces do not create
                // empty words. For example, "I  like _____" gives the tokens "I", "like" and
                // "_____".
                val sentenceSplit = payload.sentence.split(" ").filter { it.trim().isNotEmpty() }
                val sentence = sentenceSplit.mapIndexed { index, sentenceItem ->
                    val sentenceItemParsed = sentenceItem.replace("\\s".toRegex(), "")
                    // Only a token of exactly five underscores becomes a gap; a token with
                    // punctuation attached, such as "_____.", stays plain text.
                    val isAnswer = sentenceItemParsed == "_____"
                    // The position index follows the token order after splitting, so gaps keep
                    // their place in the sentence. Gap items carry empty text until an option
                    // fills them.
                    SentenceGapItemEntity(
                        index,
                        0,
                        if (isAnswer) SentenceGapViewModel.SentenceGapItemStates.ANSWER_EMPTY else SentenceGapViewModel.SentenceGapItemStates.SIMPLE_TEXT,
                        if (isAnswer) "" else sentenceItemParsed
                    )
                }
                // Indices are assigned after shuffling, so they follow display order rather than
                // server order. Titles are trimmed and required, and a missing orderIndex becomes
                // -1.
                val options = this.answers.shuffled().mapIndexed { index, answerEntity ->
                    SentenceGapItemEntity(
                        index,
                        0,
                        SentenceGapViewModel.SentenceGapItemStates.OPTION_ENABLED,
                        answerEntity.title!!.trim(),
                        answerEntity.answerId,
                        answerEntity.isCorrect!!,
                        answerEntity.orderIndex ?: -1
                    )
                }
                SentenceGapsMechanicEntity(sentence, options)
            } catch (e: Exception) {
                null
            }
        }
        MechanicTypes.IMAGE_GAPS -> {
            try {
                // The gaps are built only from correct answers and then put in the order
                // ImageGapOrderComparator defines. Each parsed answer payload is optional here.
                val options =
                    this.answers.filter { it.isCorrect!! }.mapIndexed { index, answerEntity ->
                        ImageGapItemEntity(
                            index, 0,
                            ImageGapViewModel.ImageGapItemStates.ANSWER_EMPTY,
                            answerEntity.answerId, null,
                            getPayload(
                                this,
                                answerEntity.answerPayload,
                                ImageGapItemAnswerPayload::class
                            )
                        )
                    }.sortedWith(ImageGapOrderComparator())
                // Unlike the gaps, the options include every answer. Indices are taken before
                // shuffling, so each one still records the answer's server position.
                val answerOptions = this.answers.mapIndexed { index, answerEntity ->
                    ImageGapItemEntity(
                        index, 0,
                        ImageGapViewModel.ImageGapItemStates.OPTION_ENABLED,
                        answerEntity.answerId, null,
                        getPayload(
                            this,
                            answerEntity.answerPayload,
                            ImageGapItemAnswerPayload::class
                        )
                    )
                }.shuffled()
                ImageGapsMechanicEntity(options, answerOptions, this.assetURL!!)
            } catch (e: Exception) {
                null
            }
        }
        MechanicTypes.IMAGE_TEXT_GAPS -> {
            try {
                // The draggable labels are the answer titles, shuffled, with indices in shuffled
                // order.
                val answers = this.answers.shuffled().mapIndexed { index, answerEntity ->
                    PairOptionItemEntity(
                        index,
                        -1,
                        PairOptionItem.PairOptionStates.OPTION_UNSELECTED,
                        answerEntity.answerId,
                        answerEntity.title!!,
                        false,
                        getPayload(this, answerEntity.answerPayload, ImageTextGapItemAnswerPayload::class)
                    )
                }
                // These are the numbered targets, one per answer. After sorting with
                // ImageTextGapOrderComparator, ids and labels are renumbered so they follow the
                // sorted order. For example, three pairs end up with ids 0, 1, 2 and labels "1",
                // "2", "3", whatever their server positions were.
                val pairs = this.answers.mapIndexed { index, answerEntity ->
                    PairOptionItemEntity(
                        index,
                        -1,
                        PairOptionItem.PairOptionStates.OPTION_UNSELECTED,
                        answerEntity.answerId,
                        (index + 1).toString(),
                        true,
                        getPayload(this, answerEntity.answerPayload, ImageTextGapItemAnswerPayload::class)
                    )
                }.sortedWith(ImageTextGapOrderComparator()).onEachIndexed { index, item ->
                    item.id = index
                    item.label = (index + 1).toString()
                }
                ImageTextGapsMechanicEntity(answers, pairs, this.assetURL!!)
            } catch (e: Exception) {
                null
            }
        }
        MechanicTypes.IMAGE_ORDER -> {
            try {
                // A running counter used as the fallback id for answers whose payload gives no
                // order.
                var index = 0
                val answers = this.answers.map {
                    ImageOrderItemEntity(
                        when (val payload =
                            getPayload(this, it.answerPayload, ImageOrderEntityAnswerPayload::class)) {
                            // The counter grows for every answer, so the fallback equals the
                            // answer's position. For example, with no payloads at all, three
                            // answers get ids 0, 1 and 2 before ImageOrderIdComparator sorts them.
                            null -> index
                            else -> payload.order
                        }.apply { index++ },
                        0,
                        ImageOrderViewModel.ImageOrderItemStates.ANSWER_EMPTY,
                        it.answerId,
                        it.title,
                        it.assetURL
                    )
                }.sortedWith(ImageOrderIdComparator())
                // Options are the same answers in shuffled order, indexed by display position, and
                // all start enabled.
                val options = this.answers.shuffled().mapIndexed { index, answer ->
                    ImageOrderItemEntity(
                        index,
                        0,
                        ImageOrderViewModel.ImageOrderItemStates.OPTION_ENABLED,
                        answer.answerId,
                        answer.title,
                        answer.assetURL
                    )
                }
                // The question payload is optional; without it both side texts are null.
                val payload = getPayload(
                    this,
                    this.questionPayload,
                    ImageOrderEntityQuestionPayload::class
                )
                ImageOrderMechanicEntity(
                    answers,
                    options,
                    payload?.leftText,
                    payload?.rightText
                )

            } catch (e: Exception) {
                null
            }
        }
        MechanicTypes.ARM_WRESTLING -> {

        }
        MechanicTypes.BALANCE_WEIGHTS -> {

        }
        MechanicTypes.COLUMNS -> {
            try {
                // The first column is the shuffled answers, indexed in display order. Titles are
                // required, and each answer's payload records which second-column element it pairs
                // with.
                val columns1 = this.answers.shuffled().mapIndexed { index, answer ->
                    ColumnItemEntity(
                        index,
                        0,
                        ColumnItem.ItemStates.DEFAULT,
                        answer.answerId,
                        answer.title!!,
                        false,
                        getPayload(this, answer.answerPayload, ColumnsEntityAnswerPayload::class)
                    )
                }
                // The question payload is required because it supplies the second column's
                // elements.
                val payload =
                    getPayload(this, this.questionPayload, ColumnsEntityQuestionPayload::class)!!
                // Each element is linked to the first answer whose payload names it, or to -1 if
                // none does. The search casts each answer payload it inspects, so reaching an
                // answer whose payload did not parse throws, and the whole entity becomes null.
                val columns2 = payload.elements.map { element ->
                    ColumnItemEntity(
                        element.id,
                        0,
                        ColumnItem.ItemStates.DEFAULT,
                        columns1.find { answer -> (answer.answerPayload as ColumnsEntityAnswerPayload).firstColumnElementId == element.id }?.answerId
                            ?: -1,
                        element.value,
                        true
                    )
                }
                ColumnsNewMechanicEntity(columns1, columns2)
            } catch (e: Exception) {
                null
            }
        }
        MechanicTypes.WORD_SEARCH -> {
            try {
                // Words are shuffled and trimmed, and each starts unselected; a missing title
                // makes the entity null.
                WordSearchMechanicEntity(this.answers.shuffled().map {
                    WordSearchItemEntity(
                        it.title!!.trim(),
                        WordSearchViewModel.WordSearchItemStates.UNSELECTED
                    )
                })
            } catch (e: Exception) {
                null
            }
        }
    }
}

/**
 * Builds the entity shared by the trivia and U_QUESTION types from shuffled answers, each of which
 * needs a title and a correctness flag. The asset is optional.
 */
fun createTriviaEntity(response: QuestionSchema): TriviaMechanicEntity? {
    try {
        return TriviaMechanicEntity(
            response.answers.shuffled().map {
                TriviaItemEntity(
                    it.answerId,
                    it.title!!,
                    it.isCorrect!!
                )
            },
            response.assetURL,
            when (response.questionTypeId) {
                // Compares the raw type id against the enum's ordinal: TRIVIA gets no payload,
                // while any other id, in practice U_QUESTION, parses the optional
                // UQuestionPayload.
                MechanicTypes.TRIVIA.ordinal -> null
                else -> getPayload(response, response.questionPayload, UQuestionPayload::class)
            }
        )
    } catch (e: Exception) {
        // Any missing required answer field makes the whole trivia entity null, matching the
        // branch convention in mapToMechanicEntity.
        return null
    }
}
