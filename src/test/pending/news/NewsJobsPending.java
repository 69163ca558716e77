// Pending news job (issue 12 job 4): a method of src/test/java/news/NewsJobsTest.java (its helpers), moved back
// there once it passes. State at the last run from the start:
// - newsOptionsSocket...: another parent's answer saved on the stand-in did not change the open details' option count
//   (LimitsListener's news-options socket) within the wait.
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
