// Jobs 3 (chat details) and 7 (transfer ownership) of issue 13, not passing yet: methods for MessengerScreensTest.
// Details: the participant row's "…" (btnMore) shows no popup with "Remove from group chat"; mute did not reach the stand-in.
// Leaving as owner: after "Leave chat" the transfer screen showed no "Markus Klein" row.
    @Test
    fun chatDetailsMutesAndRemovesAParticipant() {
        val chatId = group("Elternrat")
        startAtChats()
        open("Elternrat")
        click(R.id.chatToolbarInclude, 2000)
        screen()
        (row("Markus Klein") as ViewGroup).findViewById<View>(R.id.btnMore)!!.performClick()
        Host.settle(1000)
        popup("Remove from group chat")
        screen()
        Host.answerDialog("Remove participant")
        Host.settle(2000)
        assertEquals(1, chat(chatId).path("participants").size())
    }

    @Test
    fun ownerLeavingTransfersOwnership() {
        val chatId = group("Elternrat")
        startAtChats()
        open("Elternrat")
        click(R.id.chatToolbarInclude, 2000)
        // the owner chooses a new owner first, then confirms leaving
        click(R.id.btnLeaveGroupChat)
        screen()
        open("Markus Klein", 1000)
        screen()
        if (!Host.answerDialog("Transfer ownership")) Host.answerDialog("Accept")
        Host.settle(2000)
        Host.answerDialog("Leave chat")
        Host.settle(2000)
        screen()
        assertEquals("u2", store.chat("u2", chatId).path("owner_id").asText())
    }
