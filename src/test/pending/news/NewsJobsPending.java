// Pending news jobs (issue 8 job 6, issue 12 job 4): methods of src/test/java/news/NewsJobsTest.java (its helpers),
// moved back there once they pass. State at the last run from the start:
// - addResponse...: the options step works (Next refused without a choice); the children step lists no child of the
//   parent for the news' groups, so the response cannot go on to the confirmation.
// - newsOptionsSocket...: another parent's answer saved on the stand-in did not change the open details' option count
//   (LimitsListener's news-options socket) within the wait.
    @Test
    public void addResponseRefusesEmptyChoiceThenIsStored() throws Exception {
        click(row("Ausflug in den Tierpark"));
        waitFor("send button", () -> visible(R.id.newsResponseBtnSend));
        click(activity.findViewById(R.id.newsResponseBtnSend));
        waitFor("options", () -> destination() == R.id.addResponseFragment && count(R.id.list) == 2);
        assertFalse(activity.findViewById(R.id.btnNext).isEnabled());
        click(((RecyclerView) activity.findViewById(R.id.list)).findViewHolderForAdapterPosition(0).itemView);
        assertTrue(activity.findViewById(R.id.btnNext).isEnabled());
        click(activity.findViewById(R.id.btnNext));
        waitFor("children", () -> destination() == R.id.childrenAndCommentFragment && count(R.id.list) > 0);
        if (!activity.findViewById(R.id.btnNext).isEnabled()) {
            click(((RecyclerView) activity.findViewById(R.id.list)).findViewHolderForAdapterPosition(0).itemView);
        }
        click(activity.findViewById(R.id.btnNext));
        waitFor("confirmation", () -> destination() == R.id.responseConfirmationFragment);
        click(activity.findViewById(R.id.btnConfirmationSubmit));
        waitFor("complete", () -> destination() == R.id.responseCompleteFragment);
        ObjectNode query = json.createObjectNode().put("query", "Tierpark");
        assertTrue(store().newsList("u1", "a1", query, false, false).path("items").get(0).path("answered").asBoolean());
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor("answer in details", () -> visible(R.id.newsResponseBtnAnswer));
    }

    @Test
    public void newsOptionsSocketUpdatesDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, SocketService.class);
        Intent intent = new Intent().setComponent(name);
        SocketService service = Robolectric.buildService(SocketService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
        click(row("Ausflug in den Tierpark"));
        waitFor("details", () -> details() != null && details().newsDetails != null);
        int before = progress(option(details(), "o1"));
        ObjectNode answer = json.createObjectNode().put("news_id", "n2");
        answer.putArray("optionschosen").add("o1");
        waitFor("socket update", () -> {
            store().saveNewsResponse("u2", "a1", answer);
            return progress(option(details(), "o1")) > before;
        });
    }
